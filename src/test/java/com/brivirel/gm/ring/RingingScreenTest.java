/*
 * Each test builds an AlarmApp, adds an alarm that repeats on every day and rings it through ring.
 * ring refreshes the schedule, fires the alarm signal, takes the full-screen intent from
 * notification 1009 and opens MainActivity with it, then waits until a RingingFragment with a view
 * is on screen. The tests press the ringing screen's buttons and check two things: what reached
 * RingService, through the intents that runAlarmService returns, and the texts the screen shows.
 * await comes from AlarmApp and hands back the supplier's result.
 */
package com.brivirel.gm.ring;

import static com.brivirel.gm.alarm.impl.AlarmApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brivirel.gm.alarm.impl.AlarmApp;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingService;
import com.brivirel.gm.ring.impl.RingingFragment;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * The ringing screen: the alarm's full-screen notification opens it; its
 * snooze button snoozes the alarm and counts down the snooze length; holding its stop button ends
 * the ring and returns to the Alarms screen. The alarm service's side of snooze and stop (ringing
 * again, the next occurrence) is AlarmServiceTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl"})
public class RingingScreenTest {
    // All seven weekdays, so the alarm rings whatever weekday the clock shows.
    private static final int[] EVERY_DAY = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
            Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * The alarm set rings; its full-screen notification opens the app.
     */
    private static RingingFragment ring(AlarmApp app) throws Exception {
        // The refresh comes before the signal so an alarm is set when it fires; the notification
        // is read only after firing.
        app.refresh();
        app.fireSignal();
        NotificationManager notifications = app.app.getSystemService(NotificationManager.class);
        // The full-screen PendingIntent's saved intent is what tapping the notification would
        // send.
        Intent fullScreen = shadowOf(shadowOf(notifications).getNotification(1009).fullScreenIntent).getSavedIntent();
        // Stored in app.main so that app.screen() reads this activity's content.
        app.main = Robolectric.buildActivity(MainActivity.class, fullScreen).setup().get();
        // The supplier returns null until the fragment and its view exist, so await keeps waiting.
        return await(() -> app.screen() instanceof RingingFragment && app.screen().getView() != null
                ? (RingingFragment) app.screen() : null);
    }

    // Matches both the target class and the action, so other starts of RingService or starts of
    // other components do not count.
    private static boolean started(List<Intent> starts, String action) {
        return starts.stream().anyMatch(intent -> RingService.class.getName().equals(intent.getComponent().getClassName())
                && action.equals(intent.getAction()));
    }

    @Test
    public void theNotificationOpensTheRingingScreenAndSnoozeCountsDownTheSnoozeLength() throws Exception {
        AlarmApp app = new AlarmApp();
        Alarm alarm = app.addAlarm(8, 5, true, EVERY_DAY);
        RingingFragment ringing = ring(app);
        TextView snooze = ringing.requireView().findViewById(R.id.btnSnooze);
        // The button shows its default text before the click.
        assertEquals("Snooze", snooze.getText().toString());

        snooze.performClick();

        // A snooze click must send RingService the "stop" action.
        assertTrue(await(() -> started(app.runAlarmService(), "stop")));
        long snoozedAt = app.alarm(alarm.getAlarmId()).getSnoozedAt();
        // The snooze moment must not be earlier than the alarm's 8:05 as AlarmApp.at builds it.
        assertTrue(snoozedAt >= AlarmApp.at(Calendar.MAY, 2, 8, 5));
        await(() -> "Snoozing 10:00".equals(snooze.getText().toString()));
    }

    @Test
    public void aMidnightAlarmShowsItsTimeOnTheRingingScreen() throws Exception {
        AlarmApp app = new AlarmApp();
        app.addAlarm(0, 0, true, EVERY_DAY);
        // Midnight (hour 0, minute 0) must read "12:00", so the ringing clock uses a 12-hour
        // format.
        TextView clock = ring(app).requireView().findViewById(R.id.tvClock);

        // The supplier yields null until the clock text is set, so await waits for the first
        // non-empty text.
        assertEquals("12:00", await(() -> clock.getText().length() > 0 ? clock.getText().toString() : null));
    }

    @Test
    public void holdingStopEndsTheRingAndReturnsToTheAlarmsScreen() throws Exception {
        AlarmApp app = new AlarmApp();
        app.addAlarm(8, 5, true, EVERY_DAY);
        RingingFragment ringing = ring(app);

        // Only an ACTION_DOWN is sent, with no release; idling the looper for two seconds lets the
        // press count as a hold on the stop button.
        long now = SystemClock.uptimeMillis();
        ringing.requireView().findViewById(R.id.btnStop)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(await(() -> started(app.runAlarmService(), "stop")));
        // After the stop, the content must return to the Alarms screen.
        await(() -> app.screen() instanceof AlarmsFragment);
    }
}
