package com.brivirel.gm.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.dao.SleepCycleDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepDaoImpl;
import com.brivirel.gm.data.adapter.dao.SnoreDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;
import com.brivirel.gm.data.adapter.mapper.SnoreMapper;
import com.brivirel.gm.data.domain.entity.PhaseType;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.data.domain.entity.Snore;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.goodmornings.R;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The program as a user meets it: nights stored through the app's own DAOs, the main screen started
 * past onboarding, its tabs and lists, and the main looper run until the screens have loaded.
 */
public final class StatsProgram {

    public static final long HOUR = TimeUnit.HOURS.toMillis(1);
    public static final long DAY = TimeUnit.DAYS.toMillis(1);

    public static final SleepDaoImpl SLEEPS = new SleepDaoImpl(new SleepMapper());
    public static final SleepCycleDaoImpl CYCLES = new SleepCycleDaoImpl(new SleepPhaseMapper());
    public static final SnoreDaoImpl SNORES = new SnoreDaoImpl(new SnoreMapper(new Gson()));

    private StatsProgram() {
    }

    /**
     * A rule that runs each test in UTC, so the stored nights fall on the days the tests name.
     */
    public static ExternalResource utc() {
        return new ExternalResource() {
            private TimeZone zone;

            @Override
            protected void before() {
                zone = TimeZone.getDefault();
                TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            }

            @Override
            protected void after() {
                TimeZone.setDefault(zone);
            }
        };
    }

    /**
     * A rule that fails the test on each error a subscription of the program left unhandled.
     */
    public static ExternalResource rxErrors() {
        return new ExternalResource() {
            private final List<Throwable> errors = new CopyOnWriteArrayList<>();

            @Override
            protected void before() {
                RxJavaPlugins.setErrorHandler(errors::add);
            }

            @Override
            protected void after() {
                RxJavaPlugins.reset();
                assertEquals(List.of(), errors);
            }
        };
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A completed night that ends at 07:00 of the given day (UTC), with a light and a deep phase.
     */
    public static Sleep storeNight(long dayStart, long sleepTime) {
        Sleep sleep = new Sleep();
        sleep.setEndTime(dayStart + 7 * HOUR);
        sleep.setStartTime(sleep.getEndTime() - sleepTime);
        sleep.setSleepTime((int) sleepTime);
        sleep.setSleepGoal((int) (8 * HOUR));
        sleep.setLiteDuration((int) (sleepTime / 2));
        sleep.setDeepDuration((int) (sleepTime / 2));
        sleep.setState(SleepState.COMPLETED);
        Sleep stored = SLEEPS.add(sleep).blockingGet();
        long middle = stored.getStartTime() + sleepTime / 2;
        CYCLES.add(Arrays.asList(
                SleepCycle.createSleepCycle(stored.getSleepId(), stored.getStartTime(), middle, 0.1, PhaseType.LITE),
                SleepCycle.createSleepCycle(stored.getSleepId(), middle, stored.getEndTime(), 0.01, PhaseType.DEEP)))
                .blockingAwait();
        return stored;
    }

    /**
     * A snore recording of the sleep with its .amr file, as the recorder leaves them.
     */
    public static File storeSnore(Sleep sleep, long start, long length) throws IOException {
        File file = Snore.Companion.createFile(app(), sleep.getSleepId(), start);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes());
        }
        Snore snore = new Snore();
        snore.setSleepId(sleep.getSleepId());
        snore.setStartTime(start);
        snore.setEndTime(start + length);
        snore.setFileName(file.getName());
        snore.setAmplitudes(Arrays.asList(10, 200, 40));
        SNORES.add(snore).blockingAwait();
        return file;
    }

    /**
     * Starts the main screen as a returning user: onboarding done, premium as given (set here, by the
     * test alone).
     */
    public static MainActivity start(boolean premium) {
        new GeneralPrefs(app()).resetNeedShowOnboarding();
        new InAppPrefs(app()).setPremium(premium);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Taps a bottom tab: 0 alarms, 1 statistics, 2 trends, 3 settings.
     */
    public static void tab(MainActivity activity, int position) {
        ((AHBottomNavigation) activity.findViewById(R.id.bottomMenu)).setCurrentItem(position);
        settle();
    }

    public static <T extends Fragment> T screen(MainActivity activity, Class<T> type) {
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.lContent)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.lContent));
    }

    /**
     * The row at the position once the list holds it, laid out.
     */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The texts shown under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * The first view of the type under the root.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Presses the positive button of the dialog on screen.
     */
    public static void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Runs the main looper while the background work the screens started finishes.
     */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a live query of the app's DAOs holds now.
     */
    public static <T> T now(Observable<T> query) {
        return query.timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
