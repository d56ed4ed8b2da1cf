/*
 * Drives the app through SleepSession. It starts a sleep from the Alarms screen, holds the stop
 * button on the tracker screen, runs the finish command this sends, and then waits until the
 * stored sleep is no longer SLEEPING. The first test writes 200 minutes of points and moves the
 * clock on 200 minutes before stopping. It then checks that the sleep is completed with its
 * durations, debt and quality, and that the result screen shows detailed stats. The second test
 * stops at once and checks that the sleep is rejected and the Alarms screen returns.
 */
package com.brivirel.gm.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SleepPointDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepPoint;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.sleep.impl.service.SleepService;
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment;
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Holding the stop button ends the sleep; a night's points are analysed into phases
 * and the sleep is saved with its durations, debt and quality, and the result screen shows its
 * stats. A sleep shorter than 30 min is rejected and the Alarms screen comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.alarm.impl", "com.brivirel.gm.sleep.sandbox.stop"})
public class SleepStopTest {
    private static final long MINUTE = 60_000L;
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * Holds the stop button until it fills, then runs the finish command that it sends.
     */
    private static void holdStop(SleepSession session) throws Exception {
        // The tracker screen replaces the Alarms screen only after the start command runs, so the
        // test waits for it.
        SleepTrackerFragment screen = SleepSession.await(
                () -> session.screen() instanceof SleepTrackerFragment ? (SleepTrackerFragment) session.screen() : null);
        View stop = SleepSession.await(() -> screen.requireView().findViewById(R.id.btnStop));
        // Only ACTION_DOWN is sent and no ACTION_UP, so the button stays held while the looper
        // runs.
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Runs the main-looper tasks due within the next 2 s of the paused clock, which is long
        // enough for the hold to fill and send the finish command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        session.deliver(session.startedService(SleepService.class, SleepService.ACTION_FINISH));
    }

    // Offsets each point by the sleep's start time so the points fall inside this sleep. For
    // example, minute 20 starts at the sleep start plus 1 200 000 ms.
    private static void addPoints(SleepPointDao points, Sleep sleep, int fromMinute, int minutes, double value) {
        for (int i = fromMinute; i < fromMinute + minutes; i++) {
            SleepPoint point = new SleepPoint();
            point.setSleepId(sleep.getSleepId());
            point.setStartTime(sleep.getStartTime() + i * MINUTE);
            point.setEndTime(sleep.getStartTime() + (i + 1) * MINUTE);
            point.setMaxData(value);
            points.add(point).blockingAwait();
        }
    }

    @Test
    public void aNightIsSavedWithItsPhasesAndShown() throws Exception {
        SleepSession session = new SleepSession();
        Sleep sleep = session.startFromAlarmsScreen();
        // 200 minutes of movement as the tracker stores it: awake, deep, light, deep, awake.
        SleepPointDao points = new SleepPointDaoImpl(new SleepPointMapper());
        // Uses the same pattern as the analysis test: 20 minutes awake, 60 deep, 40 light, 60 deep
        // and 20 awake.
        addPoints(points, sleep, 0, 20, 0.3);
        addPoints(points, sleep, 20, 60, 0.002);
        addPoints(points, sleep, 80, 40, 0.03);
        addPoints(points, sleep, 120, 60, 0.002);
        addPoints(points, sleep, 180, 20, 0.3);
        // Moves the clock past the last point's end, so the stop comes 200 minutes after the
        // start.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(200));

        holdStop(session);

        // The finish runs asynchronously, so the test waits for the stored state to leave
        // SLEEPING.
        Sleep saved = SleepSession.await(() -> {
            Sleep stored = session.sleep(sleep.getSleepId());
            return stored.getState() == SleepState.SLEEPING ? null : stored;
        });
        assertEquals(SleepState.COMPLETED, saved.getState());
        // The two deep stretches give 60 + 60 = 120 minutes.
        assertEquals(120 * MINUTE, saved.getDeepDuration());
        assertEquals(40 * MINUTE, saved.getLiteDuration());
        // Sleep time is deep plus light, 120 + 40 = 160 minutes; the 40 awake minutes are not
        // counted.
        assertEquals(160 * MINUTE, saved.getSleepTime());
        assertEquals(320 * MINUTE, saved.getSleepDebt());
        assertEquals(SleepQuality.POOR, saved.getSleepQuality());
        // After a completed sleep, the content area switches to the result screen.
        SleepResultFragment result = SleepSession.await(
                () -> session.screen() instanceof SleepResultFragment ? (SleepResultFragment) session.screen() : null);
        // The stats are shown in the result screen's own child container.
        assertTrue(SleepSession.await(() -> result.getChildFragmentManager()
                .findFragmentById(R.id.fragment) instanceof DetailedStatsFragment));
    }

    @Test
    public void aShortSleepIsRejectedAndTheAlarmsScreenComesBack() throws Exception {
        SleepSession session = new SleepSession();
        Sleep sleep = session.startFromAlarmsScreen();

        // The clock is not moved, so the sleep lasts far less than 30 minutes.
        holdStop(session);

        assertEquals(SleepState.REJECTED, SleepSession.await(() -> {
            SleepState state = session.sleep(sleep.getSleepId()).getState();
            return state == SleepState.SLEEPING ? null : state;
        }));
        // A rejected sleep shows the Alarms screen again instead of a result screen.
        assertTrue(SleepSession.await(() -> session.screen() instanceof AlarmsFragment));
    }
}
