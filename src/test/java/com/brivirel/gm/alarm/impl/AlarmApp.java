package com.brivirel.gm.alarm.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.adapter.dao.AlarmDaoImpl;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.goodmornings.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The program as the alarm screen tests drive it: the app, its main screen, the alarms it stores
 * and the alarm service starts it asks for. The tests that use this run with TimeProviderImpl
 * instrumented, so the app's clock moves only when they move it.
 */
public final class AlarmApp {
    public final Application app = RuntimeEnvironment.getApplication();
    public final AlarmDao alarmDao = new AlarmDaoImpl(new AlarmMapper());
    public final TimeProviderImpl clock = new TimeProviderImpl(app);
    public final AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
    public MainActivity main;

    public AlarmApp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        GeneralPrefs prefs = new GeneralPrefs(app);
        prefs.resetNeedShowOnboarding();
        prefs.resetNeedShowAlarmTutorial();
        SystemClock.setCurrentTimeMillis(at(Calendar.MAY, 2, 8, 0));
    }

    /**
     * The app's clock starts on Friday 2 May 2025, 08:00 local time; this is a time that year.
     */
    public static long at(int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2025, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Waits up to 15 s for the probe's answer. It counts its own pauses, because the clocks of
     * this instrumented package stand still.
     */
    public static <T> T await(Callable<T> probe) throws Exception {
        for (int tries = 0; ; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            assertTrue("timed out", tries < 750);
            Thread.sleep(20);
        }
    }

    /**
     * An alarm at this time on the given week days (none: no repeat), edited now so the Alarms
     * screen selects it.
     */
    public Alarm addAlarm(int hour24, int minute, boolean active, int... days) {
        Alarm alarm = new Alarm();
        alarm.setHour24(hour24);
        alarm.setMinute(minute);
        WeekDays weekDays = new WeekDays();
        for (int day : days) {
            weekDays.set(day, true);
        }
        alarm.setWeekDays(weekDays);
        alarm.setSound(new BuiltInSounds().getDefaultAlarmSound());
        alarm.setSnoozeLength(10);
        alarm.setVolume(80);
        alarm.setActive(active);
        alarm.setEditedAt(clock.currentTimeMillis());
        return alarmDao.add(alarm).blockingGet();
    }

    /**
     * The stored alarm with this id, or null.
     */
    public Alarm alarm(long alarmId) {
        return alarms().stream().filter(alarm -> alarm.getAlarmId() == alarmId).findFirst().orElse(null);
    }

    public List<Alarm> alarms() {
        return alarmDao.getAllSorted().blockingFirst();
    }

    public MainActivity openMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> sideMenu().getChildCount() > 0);
        return main;
    }

    public Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    public RecyclerView sideMenu() {
        return main.findViewById(R.id.rvAlarms);
    }

    /**
     * The side menu's row that shows this time, scrolled into view; null if none does.
     */
    public View sideMenuRow(String time) {
        return rowWithText(sideMenu(), time);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The row of a list (the side menu, the edit screen's settings, a sound page) that shows this
     * text, scrolled into view; null if none does.
     */
    public static View rowWithText(RecyclerView list, String text) {
        for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Runs each AlarmService start the app asked for, as the system would; returns the other
     * service starts.
     */
    public List<Intent> runAlarmService() {
        List<Intent> others = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (AlarmService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(AlarmService.class, intent).create().get().handleIntent(intent);
            } else {
                others.add(intent);
            }
        }
        return others;
    }

    /**
     * Asks for a refresh through the launcher the graph hands to the app's receivers and screens,
     * and runs it.
     */
    public void refresh() {
        TimeChangesReceiver receiver = new TimeChangesReceiver();
        App.getDiComponent().inject(receiver);
        receiver.alarmServiceLauncher.refresh(0);
        runAlarmService();
    }

    /**
     * Moves the clock to the scheduled alarm signal and fires it, as AlarmManager would; returns
     * the other service starts it caused.
     */
    public List<Intent> fireSignal() {
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarmManager).getNextScheduledAlarm();
        ShadowSystemClock.advanceBy(Duration.ofMillis(scheduled.triggerAtTime - clock.currentTimeMillis()));
        Intent signal = shadowOf(scheduled.operation).getSavedIntent();
        Robolectric.buildService(AlarmService.class, signal).create().get().handleIntent(signal);
        return runAlarmService();
    }

    /**
     * The time the alarm clock is set for, once the alarm service has run; 0 for none.
     */
    public long nextAlarmClock() {
        runAlarmService();
        AlarmManager.AlarmClockInfo info = alarmManager.getNextAlarmClock();
        return info == null ? 0L : info.getTriggerTime();
    }
}
