/*
 * Builds the sleep tracker screen's presenter, the widest of these modules, from twenty-two
 * dependencies. They are weather and alarm use cases, save and remove use cases for temporary
 * tracks, tracking and sleep timer adapters, a service launcher, a time observer and the main
 * scheduler. The rest are settings, permissions, lite mode, stats collection, time formatting,
 * built-in sounds, playlist, navigation, ads, a track mapper, in-app preferences and a Context.
 * The result is returned only as SleepTrackerContract.Presenter.
 */
package com.brivirel.gm.di.sleeptracker

import android.content.Context
import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.common.TimeObserver
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerContract
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerPresenter
import com.brivirel.gm.trackingscreen.domain.GetAlarmStatusUseCase
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase
import com.brivirel.gm.trackingscreen.domain.SaveTemporaryTracksUseCase
import com.brivirel.gm.trackingscreen.impl.LiteModeManager
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase
import io.reactivex.Scheduler

class SleepTrackerScreenModule {

    /**
     * Unlike the other modules, this provider is public rather than internal, and it requests only
     * the main scheduler, with no io scheduler.
     */
    @PerScreen
    fun provideSleepTrackerPresenter(
        getWeatherUseCase: GetCurrentWeatherUseCase,
        alarmStatusUseCase: GetAlarmStatusUseCase,
        getAlarmUseCase: GetAlarmUseCase,
        removeTemporaryTracksUseCase: RemoveTemporaryTracksUseCase,
        saveTemporaryTracksUseCase: SaveTemporaryTracksUseCase,
        sleepTrackingObserver: SleepTrackingObserver,
        sleepTimerController: SleepTimerController,
        sleepServiceLauncher: SleepServiceLauncher,
        timeObserver: TimeObserver,
        @NamedScheduler("main") mainScheduler: Scheduler,
        settings: Settings,
        permissionUtil: PermissionUtil,
        liteModeManager: LiteModeManager,
        sleepStatsCollector: SleepStatsCollector,
        timeFormatter: TimeFormatter,
        builtInSounds: BuiltInSounds,
        getPlaylistUseCase: GetPlaylistUseCase,
        navigator: Navigator,
        adManager: AdManager,
        musicTrackParcelableMapper: MusicTrackParcelableMapper,
        inAppPrefs: InAppPrefs,
        context: Context
    ): SleepTrackerContract.Presenter {
        // Arguments are forwarded by position in the same order as the parameter list above.
        // Adding or removing a constructor parameter means editing both lists in step, and a new
        // instance is built on every call.
        return SleepTrackerPresenter(
            getWeatherUseCase,
            alarmStatusUseCase,
            getAlarmUseCase,
            removeTemporaryTracksUseCase,
            saveTemporaryTracksUseCase,
            sleepTrackingObserver,
            sleepTimerController,
            sleepServiceLauncher,
            timeObserver,
            mainScheduler,
            settings,
            permissionUtil,
            liteModeManager,
            sleepStatsCollector,
            timeFormatter,
            builtInSounds,
            getPlaylistUseCase,
            navigator,
            adManager,
            musicTrackParcelableMapper,
            inAppPrefs,
            context
        )
    }
}
