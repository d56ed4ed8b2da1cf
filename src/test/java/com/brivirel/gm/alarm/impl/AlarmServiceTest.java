/*
 * Follows an alarm from scheduling through ringing using AlarmApp. Each test stores an every-day
 * alarm 90 minutes ahead of the clock and asks for a refresh. It then fires the scheduled
 * AlarmManager signal, sends a notification action or sends a boot broadcast. Service starts the
 * app requests are taken from the shadow application and run by AlarmApp. The tests then read the
 * alarm clock AlarmManager holds, the posted notifications, the RingService intents, the alarm
 * stream volume and vibration. setUp builds a fresh AlarmApp for every test, and its constructor
 * puts the clock at Friday 2 May 2025, 08:00.
 */
package com.brivirel.gm.alarm.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.ring.impl.RingService;
import com.brivirel.goodmornings.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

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

    // Milliseconds: MINUTE is 60,000 and DAY is 86,400,000.
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private AlarmApp alarms;
    private Application app;
    private NotificationManager notificationManager;
    private TimeProviderImpl clock;

    @Before
    public void setUp() {
        // AlarmApp's constructor sets the clock and the alarm permission, so it must be built
        // before anything reads the time.
        alarms = new AlarmApp();
        app = alarms.app;
        notificationManager = app.getSystemService(NotificationManager.class);
        clock = alarms.clock;
    }

    /**
     * An active alarm repeating every day, an hour and a half from now, with a 9 min snooze;
     * returns its ring time.
     */
    private long addAlarm() {
        // The calendar starts from the app's clock, so from 08:00 the alarm lands at 09:30;
        // zeroing seconds and milliseconds makes the returned time equal the minute-exact ring
        // time.
        Calendar ring = clock.getCalendar();
        ring.add(Calendar.MINUTE, 90);
        ring.set(Calendar.SECOND, 0);
        ring.set(Calendar.MILLISECOND, 0);
        Alarm alarm = new Alarm();
        alarm.setHour24(ring.get(Calendar.HOUR_OF_DAY));
        alarm.setMinute(ring.get(Calendar.MINUTE));
        WeekDays everyDay = new WeekDays();
        // Calendar.SUNDAY through Calendar.SATURDAY are consecutive constants, so this loop sets
        // all seven days.
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            everyDay.set(day, true);
        }
        alarm.setWeekDays(everyDay);
        alarm.setSound(new BuiltInSounds().getDefaultAlarmSound());
        alarm.setSnoozeLength(9);
        alarm.setVolume(80);
        alarm.setVibrationEnabled(true);
        alarm.setActive(true);
        alarms.alarmDao.add(alarm).blockingGet();
        // Returns the computed ring time rather than the stored id; the tests that need the id
        // take it from the RingService intent.
        return ring.getTimeInMillis();
    }

    // Returns the first start of this service class with this action, or null if none matches.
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
        alarms.refresh();
        // The id comes from the "alarmId" extra of the ring start that firing the signal produced;
        // 0 means the extra was absent.
        return find(alarms.fireSignal(), RingService.class, "ring").getLongExtra("alarmId", 0);
    }

    private List<Intent> notificationAction(String action, long alarmId) {
        // The action goes straight to the receiver's onReceive, and the service starts it asked
        // for are then run and returned.
        new AlarmNotificationActionsReceiver().onReceive(app,
                new Intent(action).putExtra(AlarmNotificationActionsReceiver.ALARM_ID, alarmId));
        return alarms.runAlarmService();
    }

    @Test
    public void refreshSetsTheNextRingAsAnAlarmClockAndShowsItInTheStatusNotification() {
        long ringTime = addAlarm();

        alarms.refresh();

        // nextAlarmClock runs pending service starts first, so the alarm clock it reads is the one
        // set by this refresh.
        assertEquals(ringTime, alarms.nextAlarmClock());
        // The status notification names what each status tells.
        View shown = shadowOf(notificationManager).getNotification(1004).contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.notif_alarm_label),
                ((TextView) shown.findViewById(R.id.txtAlarmLabel)).getText().toString());
    }

    @Test
    public void theRingSignalPlaysTheAlarmPostsTheFullScreenNotificationAndSchedulesTomorrow() {
        long ringTime = addAlarm();
        alarms.refresh();

        List<Intent> starts = alarms.fireSignal();

        Intent play = find(starts, RingService.class, "ring");
        assertNotNull(play);
        assertTrue(play.getLongExtra("alarmId", 0) > 0);
        assertNotNull(shadowOf(notificationManager).getNotification(1009).fullScreenIntent);
        // After ringing, the next occurrence is the same time one day later: 09:30 plus DAY gives
        // Saturday 09:30.
        assertEquals(ringTime + DAY, alarms.nextAlarmClock());
    }

    @Test
    public void theRingServicePlaysAtFullAlarmVolumeAndVibrates() {
        long alarmId = ringAlarm();
        AudioManager audioManager = app.getSystemService(AudioManager.class);
        // The stream starts at 1, so reaching the maximum below shows the ring service raised it.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        Intent play = new Intent(app, RingService.class).setAction("ring").putExtra("alarmId", alarmId);

        // The ring intent is delivered as start id 1 to a freshly created service.
        ServiceController<RingService> ring = Robolectric.buildService(RingService.class, play).create().startCommand(0, 1);

        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // Its player is released here: one left playing into the next test hangs its release there.
        ring.destroy();
    }

    @Test
    public void aRingAfterAStopOnTheSameRingServicePlaysAgain() {
        long alarmId = ringAlarm();
        Intent play = new Intent(app, RingService.class).setAction("ring").putExtra("alarmId", alarmId);
        ServiceController<RingService> ring = Robolectric.buildService(RingService.class, play).create().startCommand(0, 1);
        // The stop goes to the same service instance as start id 2, and the ring below arrives as
        // start id 3.
        ring.withIntent(new Intent(app, RingService.class).setAction("stop")).startCommand(0, 2);

        ring.withIntent(play).startCommand(0, 3);

        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        ring.destroy();
    }

    @Test
    public void snoozeFromTheNotificationRingsAgainAfterTheSnoozeLength() {
        long alarmId = ringAlarm();
        // Read after fireSignal has moved the clock to the ring time, so the expected next alarm
        // is 09:30 plus the 9 min snooze.
        long snoozedAt = clock.currentTimeMillis();

        List<Intent> starts = notificationAction(AlarmNotificationActionsReceiver.SNOOZE_ACTION, alarmId);

        assertNotNull(find(starts, RingService.class, "stop"));
        assertNull(shadowOf(notificationManager).getNotification(1009));
        assertEquals(snoozedAt + 9 * MINUTE, alarms.nextAlarmClock());
        // Firing the snooze signal starts RingService with "ring" again.
        assertNotNull(find(alarms.fireSignal(), RingService.class, "ring"));
    }

    @Test
    public void stopFromTheNotificationEndsTheRingAndSchedulesTheNextOccurrence() {
        long ringTime = addAlarm();
        alarms.refresh();
        long alarmId = find(alarms.fireSignal(), RingService.class, "ring").getLongExtra("alarmId", 0);

        List<Intent> starts = notificationAction(AlarmNotificationActionsReceiver.STOP_ACTION, alarmId);

        assertNotNull(find(starts, RingService.class, "stop"));
        assertNull(shadowOf(notificationManager).getNotification(1009));
        // Stopping clears the full-screen notification, and the next occurrence is the same time
        // tomorrow.
        assertEquals(ringTime + DAY, alarms.nextAlarmClock());
    }

    @Test
    public void aRebootReschedulesTheAlarmAndTheReminder() {
        long ringTime = addAlarm();

        // setPackage limits the broadcast to the app's own receivers; idling the main looper
        // delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Collects every service start the boot caused, including the reminder refresh checked
        // below.
        List<Intent> starts = alarms.runAlarmService();

        assertEquals(ringTime, alarms.nextAlarmClock());
        assertNotNull(find(starts, ReminderService.class, "refresh"));
    }
}
