/*
 * Starts tracking through SleepSession and checks both the stored Sleep and the services the start
 * brings up. The sleep service's foreground notification is read from its Robolectric shadow. The
 * tracking flag in GeneralPrefs is polled, because it is set after the start returns. The test
 * then replays the recorded start of AntidozeService through Robolectric and checks that service's
 * wake lock and foreground notification id.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.PowerManager;

import com.brivirel.gm.app.App;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.sleep.impl.service.AntidozeService;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment;
import com.brivirel.gm.util.Const;
import com.brivirel.gm.LocalHosts;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;


/**
 * Start on the Alarms screen stores a sleeping sleep, puts the sleep service in the
 * foreground with its notification and starts the service that holds the wake lock through Doze.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl", "com.brivirel.gm.sleep.sandbox.start"})
public class SleepTrackingStartTest {
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Test
    public void startOnTheAlarmsScreenTracksASleepingSleepInTheForeground() throws Exception {
        SleepSession session = new SleepSession();

        Sleep sleep = session.startFromAlarmsScreen();

        assertEquals(SleepState.SLEEPING, sleep.getState());
        // 480 minutes in milliseconds: 480 × 60,000 = 28,800,000, that is eight hours.
        assertEquals(480 * 60_000, sleep.getSleepGoal());
        assertNotNull(shadowOf(session.service.get()).getLastForegroundNotification());
        assertTrue(SleepSession.await(() -> new GeneralPrefs(session.app).isTrackingActive()));
        assertTrue(session.screen() instanceof SleepTrackerFragment);

        // startedService yields the intent the app sent to start AntidozeService. Building the
        // service with that intent and running create and startCommand replays the start inside
        // the test.
        AntidozeService antidoze = Robolectric.buildService(AntidozeService.class,
                session.startedService(AntidozeService.class, null)).create().startCommand(0, 1).get();
        // getLatestWakeLock returns the most recently created wake lock, so the check relies on
        // the antidoze service having made the last one.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertEquals("antidoze", shadowOf(wakeLock).getTag());
        assertTrue(wakeLock.isHeld());
        assertEquals(Const.Notification.ANTIDOZE, shadowOf(antidoze).getLastForegroundNotificationId());
    }
}
