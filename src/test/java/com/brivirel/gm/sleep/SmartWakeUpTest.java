/*
 * Stores a 30 minute alarm range in the default shared preferences, sets an alarm and starts
 * tracking. It then searches the AlarmManager shadow for the scheduled pending intent that carries
 * SleepService.ACTION_ALARM_RANGE. The saved intent of that alarm is delivered back to the
 * session, and the next recorded start of AlarmService must be a force-ring for the same alarm id.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;


/**
 * With a 30 min wake-up range, the range signal is set 30 min before the alarm; when it
 * comes, the wake-up moment is worked out from the night so far (no movement yet: at once) and the
 * alarm is made to ring.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl", "com.brivirel.gm.sleep.sandbox.wakeup"})
public class SmartWakeUpTest {
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Test
    public void theRangeSignalMakesTheAlarmRing() throws Exception {
        SleepSession session = new SleepSession();
        // commit writes synchronously, so the range is already stored when tracking starts below.
        // The key comes from a string resource.
        PreferenceManager.getDefaultSharedPreferences(session.app).edit()
                .putInt(session.app.getString(R.string.key_alarm_range), 30).commit();
        Alarm alarm = session.setAlarm(120);
        session.startFromAlarmsScreen();

        ShadowAlarmManager alarms = shadowOf(session.app.getSystemService(AlarmManager.class));
        // The search is polled because the signal is scheduled after tracking starts, and the
        // lambda returns null until a match exists. Both the action and the trigger time must
        // match: for an alarm ringing at T, the trigger is T − 30 × 60,000 = T − 1,800,000 ms.
        ShadowAlarmManager.ScheduledAlarm signal = SleepSession.await(() -> {
            for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
                Intent intent = shadowOf(scheduled.operation).getSavedIntent();
                if (SleepService.ACTION_ALARM_RANGE.equals(intent.getAction())
                        && scheduled.triggerAtTime == alarm.getNextRingTime() - 30 * 60_000L) return scheduled;
            }
            return null;
        });

        // The saved intent is handed to the session, in place of the platform firing the scheduled
        // alarm.
        session.deliver(shadowOf(signal.operation).getSavedIntent());

        Intent ring = session.startedService(AlarmService.class, AlarmService.ACTION_FORCE_RING);
        // getLongExtra returns the default 0 if the extra is absent.
        assertEquals(alarm.getAlarmId(), ring.getLongExtra(AlarmService.EXTRA_ALARM_ID, 0));
    }
}
