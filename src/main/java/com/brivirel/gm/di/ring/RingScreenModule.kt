/*
 * Wires the ringing screen's presenter, giving it time and alarm sources, sleep-service and
 * sleep-tracking hooks, ad, weather and stats collaborators, settings, and main and io schedulers.
 * The provider takes all fourteen dependencies and forwards them unchanged, returning them wrapped
 * as RingContract.Presenter.
 */
package com.brivirel.gm.di.ring

import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.common.TimeObserver
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.ring.adapter.RingContract
import com.brivirel.gm.ring.adapter.RingPresenter
import com.brivirel.gm.ring.impl.RingingObserver
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import com.brivirel.gm.util.MagicFields
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase
import io.reactivex.Scheduler

class RingScreenModule {
    /**
     * Constructor arguments are positional and must follow RingPresenter's parameter order; the
     * main and io arguments are both Scheduler and are told apart only by their NamedScheduler
     * qualifiers and their position, so swapping them would still compile but hand each scheduler
     * to the other's parameter.
     */
    @PerScreen
    internal fun providePresenter(
        timeProvider: TimeProvider,
        alarmServiceLauncher: AlarmServiceLauncher,
        timeObserver: TimeObserver,
        sleepServiceLauncher: SleepServiceLauncher,
        sleepTrackingObserver: SleepTrackingObserver,
        ringingObserver: RingingObserver,
        @NamedScheduler("main") mainScheduler: Scheduler,
        @NamedScheduler("io") ioScheduler: Scheduler,
        adManager: AdManager,
        magicFields: MagicFields,
        getAlarmUseCase: GetAlarmUseCase,
        getWeatherUseCase: GetCurrentWeatherUseCase,
        sleepStatsCollector: SleepStatsCollector,
        settings: Settings
    ): RingContract.Presenter = RingPresenter(
        timeProvider,
        alarmServiceLauncher,
        timeObserver,
        sleepServiceLauncher,
        sleepTrackingObserver,
        ringingObserver,
        mainScheduler,
        ioScheduler,
        adManager,
        magicFields,
        getAlarmUseCase,
        getWeatherUseCase,
        sleepStatsCollector,
        settings
    )
}
