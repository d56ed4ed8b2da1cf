/*
 * Builds SleepTimerService with Robolectric, takes its sleepTimerController and drives playback
 * with values written to App's Settings. Before each test, RxJava's computation scheduler is
 * replaced by a TestScheduler, and it is reset after each test. The countdown therefore moves only
 * when the test advances it, while the main looper is idled by hand. State is read as the first
 * value of listenStatus, and service starts are read from the application shadow.
 */
package com.brivirel.gm.sleeptimer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.app.App;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.sleeptimer.domain.SleepTimerStatus;
import com.brivirel.gm.util.VolumeUtil;
import com.google.android.exoplayer2.ExoPlayer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The sleep timer as the program wires it: App builds the graph, the timer service gets its
 * controller from it, and the controller plays through MusicPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LocalHosts.SANDBOX)
public class SleepTimerPlaybackTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /** The timer's countdown runs on the computation scheduler; this one is moved by hand. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every computation-scheduler lookup now gets clock. The handler is installed before any
        // test builds the service, so lookups made during creation already receive it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // reset clears all RxJava hooks, so the replaced scheduler does not carry over to other
        // tests in the same process.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChosenNoisePlaysInTheForegroundForTheChosenDurationAndStops() {
        ServiceController<SleepTimerService> service = Robolectric.buildService(SleepTimerService.class).create();
        SleepTimerController controller = service.get().sleepTimerController;
        Settings settings = App.get().getSettings();
        // Noise 3 and a 15 minute duration; the checks below expect track id 3 and an end exactly
        // at minute 15.
        settings.setNoiseId(3);
        settings.setSleepTimerDuration(15);
        ShadowApplication app = shadowOf(App.get());
        // Drains every service start recorded so far, so the next read returns the start caused by
        // controller.start.
        while (app.getNextStartedService() != null) { }

        controller.start();
        idle();
        SleepTimerStatus status = controller.listenStatus().blockingFirst();
        assertTrue(status.isActive());
        assertEquals(MusicPlayer.State.Playing, status.getPlayerState());
        assertEquals(3, status.getTrack().getId());
        assertFalse(status.isMusic());
        // The controller starts the service with the action "start". Replaying that intent through
        // startCommand is what lets the service go to the foreground.
        Intent start = app.getNextStartedService();
        assertEquals("start", start.getAction());
        service.withIntent(start).startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // 14 of 15 minutes have passed, one short of the end, so the timer is still active.
        clock.advanceTimeBy(14, TimeUnit.MINUTES);
        idle();
        assertTrue(controller.listenStatus().blockingFirst().isActive());

        // The 15th minute ends the countdown: the status is inactive and completed, the player is
        // stopped and the service gets a "stop" intent.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        idle();
        status = controller.listenStatus().blockingFirst();
        assertFalse(status.isActive());
        assertTrue(status.isCompleted());
        assertEquals(MusicPlayer.State.Stopped, status.getPlayerState());
        assertEquals("stop", app.getNextStartedService().getAction());
    }

    @Test
    public void openingTheTrackingScreenKeepsThePlayingSound() {
        SleepTimerController controller = Robolectric.buildService(SleepTimerService.class).create().get().sleepTimerController;
        controller.start();
        idle();

        // The tracking screen prepares the timer's sound whenever it opens.
        controller.prepare();
        idle();
        // prepare after start leaves the player Playing rather than resetting or stopping the
        // track.
        assertEquals(MusicPlayer.State.Playing, controller.listenStatus().blockingFirst().getPlayerState());
    }

    /** Moves both the timer's countdown and the main looper, where the player's fades run. */
    private void pass(int minutes) {
        // The TestScheduler and the looper's clock are separate, so both are moved by the same
        // span. idleFor also runs the tasks that fall due along the way.
        clock.advanceTimeBy(minutes, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void aLongerDurationChosenWhilePlayingKeepsTheSoundUpToTheNewEnd() throws Exception {
        SleepTimerController controller = Robolectric.buildService(SleepTimerService.class).create().get().sleepTimerController;
        Settings settings = App.get().getSettings();
        // The duration is 10 minutes at the start. At minute 5 it is raised to 20: Settings first,
        // then updateTimerDuration, in that order.
        settings.setSleepTimerDuration(10);
        controller.start();
        idle();

        // Five minutes in, 20 minutes are chosen on the tracking screen's sheet, as its OK applies them.
        pass(5);
        settings.setSleepTimerDuration(20);
        controller.updateTimerDuration();
        // Past the old end, the sound plays on at full volume (fade-out is on by default).
        pass(15);
        // After 5 + 15 = 20 minutes, well past the old 10 minute end, the timer is still active.
        assertTrue(controller.listenStatus().blockingFirst().isActive());
        // The volume is read from the ExoPlayer held in the controller's private player field,
        // reached by reflection through the fields player and exoPlayer. Renaming either field
        // breaks this test.
        Field player = SleepTimerController.class.getDeclaredField("player");
        Field exoPlayer = MusicPlayer.class.getDeclaredField("exoPlayer");
        player.setAccessible(true);
        exoPlayer.setAccessible(true);
        ExoPlayer sound = (ExoPlayer) exoPlayer.get(player.get(controller));
        // Delta 0: the volume must equal the scalar for VOLUME_NORMAL exactly, so no fade has
        // lowered it yet.
        assertEquals(VolumeUtil.volumeScalar(MusicPlayer.VOLUME_NORMAL), sound.getVolume(), 0f);

        // Five more minutes, 25 in all, and the player has stopped.
        pass(5);
        assertEquals(MusicPlayer.State.Stopped, controller.listenStatus().blockingFirst().getPlayerState());
    }
}
