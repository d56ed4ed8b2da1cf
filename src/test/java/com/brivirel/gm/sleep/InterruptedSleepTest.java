package com.brivirel.gm.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.sleep.adapter.SleepController;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.LocalHosts;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * A killed service marks its sleep interrupted and sets its own restart; the next app start
 * restores the sleep, and a sleep with no alarm stops itself at 16 h.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl", "com.brivirel.gm.sleep.sandbox.interrupted"})
public class InterruptedSleepTest {
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Test
    public void aKilledSleepIsRestoredAndTimesOutAt16Hours() throws Exception {
        SleepSession session = new SleepSession();
        GeneralPrefs prefs = new GeneralPrefs(session.app);
        Sleep sleep = session.startFromAlarmsScreen();
        long sleepId = sleep.getSleepId();

        session.service.destroy();
        session.service = null;
        assertEquals(sleepId, prefs.getInterruptedSleep());
        Intent restart = shadowOf(shadowOf(session.app.getSystemService(AlarmManager.class))
                .peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SleepService.ACTION_RESTORE, restart.getAction());

        // The app comes back 2 s short of 16 h after the sleep began (the service's wait for its
        // commands on destroy has already moved the paused clock on).
        ShadowSystemClock.advanceBy(Duration.ofMillis(sleep.getStartTime() + SleepController.TRACKING_TIMEOUT
                - 2_000 - session.clock.currentTimeMillis()));
        session.main.finish();
        // The restore it sends switches its Alarms screen to the tracker, so no Start button is awaited.
        session.main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent restore = session.startedService(SleepService.class, SleepService.ACTION_RESTORE);
        assertEquals(sleepId, restore.getLongExtra(SleepService.EXTRA_SLEEP_ID, 0));
        session.deliver(restore);
        assertEquals(0, prefs.getInterruptedSleep());
        assertTrue(SleepSession.await(prefs::isTrackingActive));

        session.deliver(session.startedService(SleepService.class, SleepService.ACTION_FINISH));
        // No movement was recorded, so the night has no phases to keep.
        assertEquals(SleepState.REJECTED, SleepSession.await(() -> {
            SleepState state = session.sleep(sleepId).getState();
            return state == SleepState.SLEEPING ? null : state;
        }));
    }
}
