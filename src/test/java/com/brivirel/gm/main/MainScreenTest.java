/*
 * Tests MainActivity's bottom tabs, its side list of alarms and the screen each deep-link action
 * opens, and provides static helpers that other main-screen tests reuse. start builds and sets up
 * the activity, then drains the main looper; waitFor polls a condition while idling the looper;
 * offerStarted consumes the activity's started intents, looking for one in the sos package;
 * content reads the fragment in the lContent container. Before each test the
 * need-to-show-onboarding flag is cleared, so MainActivity opens its normal screens.
 */
package com.brivirel.gm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingingFragment;
import com.brivirel.gm.settings.impl.fragment.SettingsFragment;
import com.brivirel.gm.statistic.impl.fragment.EmptyStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment;
import com.brivirel.gm.trends.impl.fragment.TrendsFragment;
import com.brivirel.gm.util.Const;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /** A later start: the first start's onboarding offer is behind. */
    @Before
    public void onboardingDone() {
        new GeneralPrefs(RuntimeEnvironment.getApplication()).resetNeedShowOnboarding();
    }

    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the messages the activity posted during setup, such as committed fragment
        // transactions, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls in 50 ms steps and stops after about 15000 ms, which is 300 rounds, without failing,
     * so callers have to assert the result themselves. The looper is idled each round so that
     * posted work can make the condition true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; !condition.getAsBoolean() && waited < 15000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The offer screen that the activity started since the last look, if it started one. */
    static Intent offerStarted(MainActivity activity) {
        // getNextStartedActivity removes every intent it returns, so intents passed over here are
        // consumed and a later call sees only newer starts.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped.
            if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.brivirel.gm.sos.")) {
                return started;
            }
        }
        return null;
    }

    static Fragment content(MainActivity activity) {
        // Idling first applies pending tab switches before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    @Test
    public void eachBottomTabOpensItsScreenWithNoSleepsYet() {
        MainActivity activity = start(new Intent());
        AHBottomNavigation tabs = activity.findViewById(R.id.bottomMenu);

        // Tabs 1 to 3 open Stats (empty, because there are no sleeps yet), Trends and Settings;
        // switching back to 0 last checks the return to Alarms.
        tabs.setCurrentItem(1);
        assertTrue(content(activity) instanceof EmptyStatsFragment);
        tabs.setCurrentItem(2);
        assertTrue(content(activity) instanceof TrendsFragment);
        tabs.setCurrentItem(3);
        assertTrue(content(activity) instanceof SettingsFragment);
        tabs.setCurrentItem(0);
        assertTrue(content(activity) instanceof AlarmsFragment);
    }

    @Test
    public void sideMenuListsTheAlarmsSelectsARowAndItsFooterAddsOne() throws Exception {
        MainActivity activity = start(new Intent());
        RecyclerView rows = activity.findViewById(R.id.rvAlarms);
        // The list has no parent to lay it out, so it is measured unspecified and laid out by hand
        // at 1000 by 2000 pixels; this creates the view holders for positions 0 and 1 that the
        // clicks below use.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // At least two rows are needed for the two row clicks below.
        assertTrue(rows.getAdapter().getItemCount() >= 2);

        // The change from the first click is only waited for, and waitFor never fails; the
        // assertNotEquals after the second click is the actual check.
        long selected = MainActivity.Companion.getLastAlarm(activity).getAlarmId();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> MainActivity.Companion.getLastAlarm(activity).getAlarmId() != selected);
        long first = MainActivity.Companion.getLastAlarm(activity).getAlarmId();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> MainActivity.Companion.getLastAlarm(activity).getAlarmId() != first);
        assertNotEquals(first, MainActivity.Companion.getLastAlarm(activity).getAlarmId());

        // The footer under the rows opens the alarm editor.
        activity.findViewById(R.id.vFooter).performClick();
        assertTrue(content(activity) instanceof EditAlarmFragment);
    }

    /**
     * The screen that MainActivity's start puts up for each "action" (8, the subscribe link, is DeepLinkTest's),
     * taken before the screens start: once started, the tracker leaves for the alarms when no night is tracked.
     */
    @Test
    public void eachDeepLinkActionOpensItsScreen() {
        // LinkedHashMap keeps insertion order, so the actions are checked in the listed order and
        // the first mismatch stops the test.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(Const.DeepLink.DEFAULT, AlarmsFragment.class);
        screens.put(Const.DeepLink.REMINDER, AlarmsFragment.class);
        screens.put(Const.DeepLink.SLEEP_NOTIFICATION_ANTIDOZE, SleepTrackerFragment.class);
        screens.put(Const.DeepLink.RING, RingingFragment.class);
        screens.put(Const.DeepLink.NIGHT, SleepTrackerFragment.class);
        screens.put(Const.DeepLink.ALARM, AlarmsFragment.class);
        screens.put(Const.DeepLink.TRACKING_TIMEOUT, SleepResultFragment.class);
        screens.put(Const.DeepLink.SHOW_ALARM, AlarmsFragment.class);
        screens.put(Const.DeepLink.SNOOZED_ALARM, RingingFragment.class);
        for (Map.Entry<Integer, Class<?>> link : screens.entrySet()) {
            // Every action gets the same sleep id of 1.
            Intent intent = new Intent().putExtra(Const.Extra.DEEP_LINK, link.getKey())
                    .putExtra(Const.Extra.SLEEP_ID, 1L);
            // Only create() runs, not setup(), so the screen is read before the activity starts;
            // executePendingTransactions applies the fragment commit made during creation.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
            activity.getSupportFragmentManager().executePendingTransactions();
            // The message names the action key, so a failure shows which action opened the wrong
            // screen.
            assertEquals("action " + link.getKey(), link.getValue(),
                    activity.getSupportFragmentManager().findFragmentById(R.id.lContent).getClass());
        }
    }
}
