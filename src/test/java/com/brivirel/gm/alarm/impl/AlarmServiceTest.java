package com.brivirel.gm.alarm.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.adapter.dao.AlarmDaoImpl;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.ring.impl.RingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The alarm's life through the services and receivers the system starts: refresh, ring, snooze,
 * stop, and the reschedule after a reboot. The app's clock (TimeProviderImpl, instrumented) moves
 * only when the test moves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl"})
public class AlarmServiceTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private Application app;
    private AlarmManager alarmManager;
    private NotificationManager notificationManager;
    private TimeProviderImpl clock;
    private final AlarmDao alarmDao = new AlarmDaoImpl(new AlarmMapper());

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarmManager = app.getSystemService(AlarmManager.class);
        notificationManager = app.getSystemService(NotificationManager.class);
        clock = new TimeProviderImpl(app);
    }

    /**
     * An active alarm repeating every day, an hour and a half from now, with a 9 min snooze;
     * returns its ring time.
     */
    private long addAlarm() {
        Calendar ring = clock.getCalendar();
        ring.add(Calendar.MINUTE, 90);
        ring.set(Calendar.SECOND, 0);
        ring.set(Calendar.MILLISECOND, 0);
        Alarm alarm = new Alarm();
        alarm.setHour24(ring.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(ring.get(Calendar.MINUTE));
        WeekDays everyDay = new WeekDays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            everyDay.set(day, true);
        }
        alarm.setWeekDays(everyDay);
        alarm.setSound(new BuiltInSounds().getDefaultAlarmSound());
        alarm.setSnoozeLength(9);
        alarm.setVolume(80);
        alarm.setVibrationEnabled(true);
        alarm.setActive(true);
        alarmDao.add(alarm).blockingGet();
        return ring.getTimeInMillis();
    }

    /**
     * Runs each AlarmService start the app asked for, as the system would, and returns the other
     * service starts.
     */
    private List<Intent> runAlarmServiceStarts() {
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
     * The launcher the graph hands to the app's receivers and screens.
     */
    private AlarmServiceLauncher launcher() {
        TimeChangesReceiver receiver = new TimeChangesReceiver();
        App.getDiComponent().inject(receiver);
        return receiver.alarmServiceLauncher;
    }

    private long nextAlarmClock() {
        AlarmManager.AlarmClockInfo info = alarmManager.getNextAlarmClock();
        return info == null ? 0 : info.getTriggerTime();
    }

    /**
     * Moves the clock to the scheduled signal and fires it the way AlarmManager would; returns the
     * service starts it caused.
     */
    private List<Intent> fireSignal() {
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarmManager).getNextScheduledAlarm();
        ShadowSystemClock.advanceBy(Duration.ofMillis(scheduled.triggerAtTime - clock.currentTimeMillis()));
        Intent ring = shadowOf(scheduled.operation).getSavedIntent();
        Robolectric.buildService(AlarmService.class, ring).create().get().handleIntent(ring);
        return runAlarmServiceStarts();
    }

    private static Intent find(List<Intent> starts, Class<?> service, String action) {
        for (Intent intent : starts) {
            if (service.getName().equals(intent.getComponent().getClassName()) && action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Sets an alarm, lets it ring and returns the id the ring service was started with.
     */
    private long ringAlarm() {
        addAlarm();
        launcher().refresh(0);
        runAlarmServiceStarts();
        return find(fireSignal(), RingService.class, "ring").getLongExtra("alarmId", 0);
    }

    private List<Intent> notificationAction(String action, long alarmId) {
        new AlarmNotificationActionsReceiver().onReceive(app,
                new Intent(action).putExtra(AlarmNotificationActionsReceiver.ALARM_ID, alarmId));
        return runAlarmServiceStarts();
    }

    @Test
    public void refreshSetsTheNextRingAsAnAlarmClockAndShowsItInTheStatusNotification() {
        long ringTime = addAlarm();

        launcher().refresh(0);
        runAlarmServiceStarts();

        assertEquals(ringTime, nextAlarmClock());
        assertNotNull(shadowOf(notificationManager).getNotification(1004));
    }

    @Test
    public void theRingSignalPlaysTheAlarmPostsTheFullScreenNotificationAndSchedulesTomorrow() {
        long ringTime = addAlarm();
        launcher().refresh(0);
        runAlarmServiceStarts();

        List<Intent> starts = fireSignal();

        Intent play = find(starts, RingService.class, "ring");
        assertNotNull(play);
        assertTrue(play.getLongExtra("alarmId", 0) > 0);
        assertNotNull(shadowOf(notificationManager).getNotification(1009).fullScreenIntent);
        assertEquals(ringTime + DAY, nextAlarmClock());
    }

    @Test
    public void theRingServicePlaysAtFullAlarmVolumeAndVibrates() {
        long alarmId = ringAlarm();
        AudioManager audioManager = app.getSystemService(AudioManager.class);
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        Intent play = new Intent(app, RingService.class).setAction("ring").putExtra("alarmId", alarmId);

        ServiceController<RingService> ring = Robolectric.buildService(RingService.class, play).create().startCommand(0, 1);

        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // Its player is released here: one left playing into the next test hangs its release there.
        ring.destroy();
    }

    @Test
    public void snoozeFromTheNotificationRingsAgainAfterTheSnoozeLength() {
        long alarmId = ringAlarm();
        long snoozedAt = clock.currentTimeMillis();

        List<Intent> starts = notificationAction(AlarmNotificationActionsReceiver.SNOOZE_ACTION, alarmId);

        assertNotNull(find(starts, RingService.class, "stop"));
        assertNull(shadowOf(notificationManager).getNotification(1009));
        assertEquals(snoozedAt + 9 * MINUTE, nextAlarmClock());
        assertNotNull(find(fireSignal(), RingService.class, "ring"));
    }

    @Test
    public void stopFromTheNotificationEndsTheRingAndSchedulesTheNextOccurrence() {
        long ringTime = addAlarm();
        launcher().refresh(0);
        runAlarmServiceStarts();
        long alarmId = find(fireSignal(), RingService.class, "ring").getLongExtra("alarmId", 0);

        List<Intent> starts = notificationAction(AlarmNotificationActionsReceiver.STOP_ACTION, alarmId);

        assertNotNull(find(starts, RingService.class, "stop"));
        assertNull(shadowOf(notificationManager).getNotification(1009));
        assertEquals(ringTime + DAY, nextAlarmClock());
    }

    @Test
    public void aRebootReschedulesTheAlarmAndTheReminder() {
        long ringTime = addAlarm();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> starts = runAlarmServiceStarts();

        assertEquals(ringTime, nextAlarmClock());
        assertNotNull(find(starts, ReminderService.class, "refresh"));
    }
}
