/*
 * Holds the static construction methods for the sleep-timer feature. Each takes already-built
 * dependencies and returns a new object. Factory classes in this package call them from their
 * provider get methods. The controller method needs both source factories, the service launcher
 * and a main-thread scheduler, so those must exist before it is called. None of the methods keeps
 * state, and they can run in any order once their inputs exist.
 */
package com.brivirel.gm.di.app;

import android.content.Context;
import android.os.PowerManager;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerServiceLauncher;
import com.brivirel.gm.sleeptimer.impl.MusicPlayer;
import com.brivirel.gm.sleeptimer.impl.SleepTimerService;
import com.brivirel.gm.sleeptimer.impl.provider.NoiseSourceFactory;
import com.brivirel.gm.sleeptimer.impl.provider.UserMusicSourceFactory;
import com.brivirel.gm.util.PermissionUtil;

import io.reactivex.Scheduler;

/**
 * Module for classes of {@link com.brivirel.gm.sleeptimer} package.
 */
public class SleepTimerModule {

    static SleepTimerController createSleepTimerController(MusicPlayer musicPlayer, Settings settings,
                                                           UserMusicSourceFactory userMusicSourceFactory, NoiseSourceFactory noiseSourceFactory,
                                                           TimeProvider timeProvider, SleepTimerServiceLauncher sleepTimerServiceLauncher,
                                                           Scheduler mainScheduler) {
        // Arguments go to the SleepTimerController constructor in exactly the order received, with
        // mainScheduler last.
        return new SleepTimerController(musicPlayer,
                settings,
                userMusicSourceFactory,
                noiseSourceFactory,
                timeProvider,
                sleepTimerServiceLauncher,
                mainScheduler);
    }

    static WakeLockHelper createWakeLockHelper(Context context) {
        // PARTIAL_WAKE_LOCK keeps the CPU running while the screen and keyboard may turn off. The
        // string is the lock's tag, which identifies this lock in Android's wake-lock diagnostics.
        return new WakeLockHelper(context, "wake lock for sleep timer", PowerManager.PARTIAL_WAKE_LOCK);
    }

    static UserMusicSourceFactory createUserMusicSourceFactory(PlaylistDao playlistDao, Scheduler ioScheduler,
                                                               Scheduler mainScheduler, PermissionUtil permissionUtil) {
        // ioScheduler and mainScheduler have the same type, so swapping them here would still
        // compile. They have to stay in the order the UserMusicSourceFactory constructor expects.
        return new UserMusicSourceFactory(playlistDao, ioScheduler, mainScheduler, permissionUtil);
    }

    static NoiseSourceFactory createNoiseSourceFactory(BuiltInSounds builtInSounds, Settings settings) {
        return new NoiseSourceFactory(builtInSounds, settings);
    }

    static SleepTimerServiceLauncher createSleepTimerServiceLauncher(Context context) {
        // Returns the nested SleepTimerService.Launcher typed as the SleepTimerServiceLauncher
        // interface, so callers depend only on that interface.
        return new SleepTimerService.Launcher(context);
    }

}
