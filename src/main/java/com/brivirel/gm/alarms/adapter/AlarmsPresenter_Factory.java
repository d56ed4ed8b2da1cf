/*
 * Supplies AlarmsPresenter objects to Dagger. It holds one Provider per presenter constructor
 * argument. On each get() it asks every provider for a value and passes the seventeen results
 * positionally into the AlarmsPresenter constructor. create() and the constructor only store the
 * providers, so nothing is resolved until get() runs. The factory keeps no presenter, so each
 * get() yields a new presenter. Whether that presenter's dependencies are shared is decided by how
 * each provider is bound.
 */
package com.brivirel.gm.alarms.adapter;

import android.app.Application;

import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.AlarmActivationUseCase;
import com.brivirel.gm.alarmscreen.domain.GetAlarmsListUseCase;
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase;
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.TimeObserver;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AlarmsPresenter_Factory implements Provider<AlarmsPresenter> {
  /**
   * The seventeen provider fields are final and set once in the constructor. Their order follows
   * the AlarmsPresenter constructor parameters, and get() relies on that order when it passes
   * values positionally.
   */
  private final Provider<GetCurrentWeatherUseCase> weatherUseCaseProvider;

  private final Provider<GetAlarmsListUseCase> alarmsListUseCaseProvider;

  private final Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

  private final Provider<AlarmActivationUseCase> alarmActivationUseCaseProvider;

  private final Provider<RemoveTemporaryTracksUseCase> removeTemporaryTracksUseCaseProvider;

  private final Provider<AlarmServiceLauncher> alarmServiceLauncherProvider;

  private final Provider<SleepServiceLauncher> sleepServiceLauncherProvider;

  private final Provider<TimeObserver> timeObserverProvider;

  /**
   * This is a Provider of the TimeProvider interface, so the presenter receives whatever
   * implementation the graph binds to that interface.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmMaster> alarmMasterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<SleepStatsCollector> sleepStatsCollectorProvider;

  private final Provider<GeneralPrefs> generalPrefsProvider;

  private final Provider<AlarmToastHelper> alarmToastHelperProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers; none is called here, so building the factory creates none of the
   * use cases or helpers. A null provider would surface only later, as a NullPointerException in
   * get().
   */
  public AlarmsPresenter_Factory(Provider<GetCurrentWeatherUseCase> weatherUseCaseProvider,
      Provider<GetAlarmsListUseCase> alarmsListUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<AlarmActivationUseCase> alarmActivationUseCaseProvider,
      Provider<RemoveTemporaryTracksUseCase> removeTemporaryTracksUseCaseProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<TimeObserver> timeObserverProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmMaster> alarmMasterProvider, Provider<Settings> settingsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider,
      Provider<GeneralPrefs> generalPrefsProvider,
      Provider<AlarmToastHelper> alarmToastHelperProvider,
      Provider<Application> applicationProvider) {
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    this.alarmsListUseCaseProvider = alarmsListUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
    this.alarmActivationUseCaseProvider = alarmActivationUseCaseProvider;
    this.removeTemporaryTracksUseCaseProvider = removeTemporaryTracksUseCaseProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.timeObserverProvider = timeObserverProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.alarmMasterProvider = alarmMasterProvider;
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.alarmToastHelperProvider = alarmToastHelperProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call creates a fresh presenter. For example, two get() calls yield two distinct
   * presenters even if all seventeen dependencies are singletons.
   */
  @Override
  public AlarmsPresenter get() {
    // Providers are called left to right in argument order. If one throws, the ones after it are
    // never asked and no presenter is built.
    return new AlarmsPresenter(weatherUseCaseProvider.get(), alarmsListUseCaseProvider.get(), updateAlarmUseCaseProvider.get(), alarmActivationUseCaseProvider.get(), removeTemporaryTracksUseCaseProvider.get(), alarmServiceLauncherProvider.get(), sleepServiceLauncherProvider.get(), timeObserverProvider.get(), timeProviderProvider.get(), alarmMasterProvider.get(), settingsProvider.get(), schedulerProvider.get(), permissionUtilProvider.get(), sleepStatsCollectorProvider.get(), generalPrefsProvider.get(), alarmToastHelperProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It returns a new factory on each
   * call, so the factory itself is not cached here.
   */
  public static AlarmsPresenter_Factory create(
      Provider<GetCurrentWeatherUseCase> weatherUseCaseProvider,
      Provider<GetAlarmsListUseCase> alarmsListUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<AlarmActivationUseCase> alarmActivationUseCaseProvider,
      Provider<RemoveTemporaryTracksUseCase> removeTemporaryTracksUseCaseProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<TimeObserver> timeObserverProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmMaster> alarmMasterProvider, Provider<Settings> settingsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider,
      Provider<GeneralPrefs> generalPrefsProvider,
      Provider<AlarmToastHelper> alarmToastHelperProvider,
      Provider<Application> applicationProvider) {
    return new AlarmsPresenter_Factory(weatherUseCaseProvider, alarmsListUseCaseProvider, updateAlarmUseCaseProvider, alarmActivationUseCaseProvider, removeTemporaryTracksUseCaseProvider, alarmServiceLauncherProvider, sleepServiceLauncherProvider, timeObserverProvider, timeProviderProvider, alarmMasterProvider, settingsProvider, schedulerProvider, permissionUtilProvider, sleepStatsCollectorProvider, generalPrefsProvider, alarmToastHelperProvider, applicationProvider);
  }
}
