/*
 * Builds the alarms screen presenter from use cases, service launchers, time sources, settings and
 * platform helpers. Callers see it only as the AlarmsContract.Presenter interface. The @PerScreen
 * mark ties one presenter to each alarms screen component, so everything injected within that
 * screen shares the same instance.
 */
package com.brivirel.gm.di.alarms

import android.app.Application
import com.brivirel.gm.alarm.domain.AlarmMaster
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarms.adapter.AlarmsContract
import com.brivirel.gm.alarms.adapter.AlarmsPresenter
import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase
import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.TimeObserver
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase
import io.reactivex.Scheduler

/**
 * Holds no state; its one job is the presenter factory below.
 */
class AlarmsScreenModule {
    /**
     * Arguments go to the constructor by position, so their order must follow the AlarmsPresenter
     * constructor, not this parameter list. There the update use case comes before the activation
     * use case, the reverse of the order here. The only Scheduler requested is the one qualified
     * as main.
     */
    @PerScreen
    internal fun provideAlarmsPresenter(
        getCurrentWeatherUseCase: GetCurrentWeatherUseCase,
        getAlarmsListUseCase: GetAlarmsListUseCase,
        alarmActivationUseCase: AlarmActivationUseCase,
        updateAlarmUseCase: UpdateAlarmUseCase,
        removeTemporaryTracksUseCase: RemoveTemporaryTracksUseCase,
        alarmServiceLauncher: AlarmServiceLauncher,
        sleepServiceLauncher: SleepServiceLauncher,
        timeObserver: TimeObserver,
        timeProvider: TimeProvider,
        alarmMaster: AlarmMaster,
        settings: Settings,
        @NamedScheduler("main") mainScheduler: Scheduler,
        permissionUtil: PermissionUtil,
        sleepStatsCollector: SleepStatsCollector,
        generalPrefs: GeneralPrefs,
        alarmToastHelper: AlarmToastHelper,
        application: Application
    ): AlarmsContract.Presenter = AlarmsPresenter(
        getCurrentWeatherUseCase,
        getAlarmsListUseCase,
        updateAlarmUseCase,
        alarmActivationUseCase,
        removeTemporaryTracksUseCase,
        alarmServiceLauncher,
        sleepServiceLauncher,
        timeObserver,
        timeProvider,
        alarmMaster,
        settings,
        mainScheduler,
        permissionUtil,
        sleepStatsCollector,
        generalPrefs,
        alarmToastHelper,
        application
    )
}
