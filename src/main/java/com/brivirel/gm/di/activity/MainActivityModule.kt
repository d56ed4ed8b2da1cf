/*
 * Supplies the activity-level objects for the MainActivity graph. These are the main-screen
 * presenter built from alarm, statistics and observer dependencies, a screen lock manager given a
 * screen wake lock helper, a screen result manager, a navigator bound to the activity, and a
 * banner helper. Providers marked @PerActivity share MainActivityComponent's scope, while the wake
 * lock helper and navigator providers carry no scope annotation.
 */
package com.brivirel.gm.di.activity

import android.content.Context
import android.os.PowerManager

import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.ad.BannerHelper
import com.brivirel.gm.ad.BannerHelperImpl
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase
import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase
import com.brivirel.gm.alarmscreen.domain.GetSnoozedAlarmsUseCase
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper
import com.brivirel.gm.common.ChargingManager
import com.brivirel.gm.common.ScreenLockManager
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerActivity
import com.brivirel.gm.main.adapter.MainContract
import com.brivirel.gm.main.adapter.MainPresenter
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.ring.impl.RingingObserver
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.sleep.impl.service.WakeLockHelper
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase
import com.brivirel.gm.util.ScreenResultManager

import io.reactivex.Scheduler

/**
 * Holds the MainActivity it was built with; only provideNavigator reads it.
 */
class MainActivityModule(private val activity: MainActivity) {

    @PerActivity
    fun providePresenter(
        getAlarmsListUseCase: GetAlarmsListUseCase,
        updateAlarmUseCase: UpdateAlarmUseCase,
        createAlarmUseCase: CreateAlarmUseCase,
        getSnoozedAlarmsUseCase: GetSnoozedAlarmsUseCase,
        getWeekStatsUseCase: GetWeekStatsUseCase,
        alarmActivationUseCase: AlarmActivationUseCase,
        sleepTrackingObserver: SleepTrackingObserver,
        ringingObserver: RingingObserver,
        alarmServiceLauncher: AlarmServiceLauncher,
        timeProvider: TimeProvider,
        builtInSounds: BuiltInSounds,
        settings: Settings,
        alarmToastHelper: AlarmToastHelper
    ): MainContract.Presenter {
        // Passes all thirteen dependencies to MainPresenter positionally, in exactly the order of
        // this method's parameters, and returns it typed as MainContract.Presenter.
        return MainPresenter(
            getAlarmsListUseCase,
            updateAlarmUseCase,
            createAlarmUseCase,
            getSnoozedAlarmsUseCase,
            getWeekStatsUseCase,
            alarmActivationUseCase,
            sleepTrackingObserver,
            ringingObserver,
            alarmServiceLauncher,
            timeProvider,
            builtInSounds,
            settings,
            alarmToastHelper
        )
    }

    /**
     * Needs the scheduler qualified as "main" and the WakeLockHelper from provideWakeLockHelper,
     * whose type matches the last parameter here.
     */
    @PerActivity
    internal fun provideScreenLockManager(
        chargingManager: ChargingManager,
        timeProvider: TimeProvider,
        settings: Settings,
        @NamedScheduler("main") mainScheduler: Scheduler,
        screenWakeLockHelper: WakeLockHelper
    ): ScreenLockManager {
        return ScreenLockManager(chargingManager, timeProvider, settings, mainScheduler, screenWakeLockHelper)
    }

    internal fun provideWakeLockHelper(context: Context): WakeLockHelper {
        // The flags are combined with a bitwise or. SCREEN_DIM_WAKE_LOCK keeps the screen on, and
        // ACQUIRE_CAUSES_WAKEUP turns it on when the lock is acquired. The string is a label
        // passed as the second argument.
        return WakeLockHelper(
            context,
            "screen wake lock for ringing",
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK
        )
    }

    @PerActivity
    fun provideScreenResultManager(): ScreenResultManager {
        return ScreenResultManager()
    }

    /**
     * Wraps the same activity instance the module was constructed with.
     */
    fun provideNavigator(): Navigator {
        return Navigator(activity)
    }

    /**
     * Callers receive the BannerHelper interface; BannerHelperImpl is built around the given
     * AdManager.
     */
    @PerActivity
    fun provideBannerManager(adManager: AdManager): BannerHelper = BannerHelperImpl(adManager)
}
