/*
 * Supplies the alarms screen presenter by combining an AlarmsScreenModule instance with seventeen
 * providers: use cases, service launchers, time sources, settings, a scheduler, permission and
 * stats helpers, preferences, a toast helper and the Application. Unlike the alarm-service
 * factories, construction goes through an instance method on the stored module rather than a
 * static one, so a module object must be supplied up front. get() resolves every provider at call
 * time in parameter order and forwards the results; the static proxy does the same with values the
 * caller already holds. A null presenter is rejected with a NullPointerException, and no presenter
 * is cached here.
 */
package com.brivirel.gm.di.alarms;

import android.app.Application;

import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarms.adapter.AlarmsContract;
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

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AlarmsScreenModule_ProvideAlarmsPresenter$app_releaseFactory implements Provider {
  /**
   * Receiver for provideAlarmsPresenter$app_release. Unlike the Provider fields it is a concrete
   * object; a null module is stored without complaint and only fails, with a NullPointerException,
   * at the first get() call.
   */
  private final AlarmsScreenModule module;

  private final Provider weatherUseCaseProvider;

  private final Provider alarmsListUseCaseProvider;

  private final Provider activationUseCaseProvider;

  private final Provider updateAlarmUseCaseProvider;

  private final Provider removeTracksUseCaseProvider;

  private final Provider alarmServiceLauncherProvider;

  private final Provider sleepServiceLauncherProvider;

  private final Provider timeObserverProvider;

  private final Provider timeProviderProvider;

  private final Provider alarmMasterProvider;

  private final Provider settingsProvider;

  /**
   * Supplies an RxJava Scheduler; the cast in get() only checks that the value is a Scheduler, so
   * which thread it targets depends on the provider wired in.
   */
  private final Provider schedulerProvider;

  private final Provider permissionUtilProvider;

  private final Provider sleepStatsCollectorProvider;

  private final Provider generalPrefsProvider;

  private final Provider alarmToastHelperProvider;

  private final Provider applicationProvider;

  /**
   * Stores the module and providers without calling any of them, so building the factory creates
   * no objects. Seventeen of the eighteen arguments share the raw Provider type, so a transposed
   * pair compiles and only fails at the casts in get().
   */
  public AlarmsScreenModule_ProvideAlarmsPresenter$app_releaseFactory(AlarmsScreenModule module,
      Provider weatherUseCaseProvider, Provider alarmsListUseCaseProvider,
      Provider activationUseCaseProvider, Provider updateAlarmUseCaseProvider,
      Provider removeTracksUseCaseProvider, Provider alarmServiceLauncherProvider,
      Provider sleepServiceLauncherProvider, Provider timeObserverProvider,
      Provider timeProviderProvider, Provider alarmMasterProvider, Provider settingsProvider,
      Provider schedulerProvider, Provider permissionUtilProvider,
      Provider sleepStatsCollectorProvider, Provider generalPrefsProvider,
      Provider alarmToastHelperProvider, Provider applicationProvider) {
    this.module = module;
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    this.alarmsListUseCaseProvider = alarmsListUseCaseProvider;
    this.activationUseCaseProvider = activationUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
    this.removeTracksUseCaseProvider = removeTracksUseCaseProvider;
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
   * Equivalent to the constructor: the module comes first, then the providers in the same order
   * that get() consumes them.
   */
  public static AlarmsScreenModule_ProvideAlarmsPresenter$app_releaseFactory create(AlarmsScreenModule module, Provider weatherUseCaseProvider,
      Provider alarmsListUseCaseProvider, Provider activationUseCaseProvider,
      Provider updateAlarmUseCaseProvider, Provider removeTracksUseCaseProvider,
      Provider alarmServiceLauncherProvider, Provider sleepServiceLauncherProvider,
      Provider timeObserverProvider, Provider timeProviderProvider,
      Provider alarmMasterProvider, Provider settingsProvider, Provider schedulerProvider,
      Provider permissionUtilProvider, Provider sleepStatsCollectorProvider,
      Provider generalPrefsProvider, Provider alarmToastHelperProvider,
      Provider applicationProvider) {
    return
        new AlarmsScreenModule_ProvideAlarmsPresenter$app_releaseFactory(module, weatherUseCaseProvider, alarmsListUseCaseProvider, activationUseCaseProvider, updateAlarmUseCaseProvider, removeTracksUseCaseProvider, alarmServiceLauncherProvider, sleepServiceLauncherProvider, timeObserverProvider, timeProviderProvider, alarmMasterProvider, settingsProvider, schedulerProvider, permissionUtilProvider, sleepStatsCollectorProvider, generalPrefsProvider, alarmToastHelperProvider, applicationProvider);
  }

  /**
   * Takes the module as an explicit instance parameter because the target is an instance method;
   * every other argument is an already-resolved object, so no provider is queried.
   */
  public static AlarmsContract.Presenter proxyProvideAlarmsPresenter$app_release(
      AlarmsScreenModule instance, GetCurrentWeatherUseCase weatherUseCase,
      GetAlarmsListUseCase alarmsListUseCase, AlarmActivationUseCase activationUseCase,
      UpdateAlarmUseCase updateAlarmUseCase, RemoveTemporaryTracksUseCase removeTracksUseCase,
      AlarmServiceLauncher alarmServiceLauncher, SleepServiceLauncher sleepServiceLauncher,
      TimeObserver timeObserver, TimeProvider timeProvider, AlarmMaster alarmMaster,
      Settings settings, Scheduler scheduler, PermissionUtil permissionUtil,
      SleepStatsCollector sleepStatsCollector, GeneralPrefs generalPrefs,
      AlarmToastHelper alarmToastHelper, Application application) {
    return Preconditions.checkNotNull(instance.provideAlarmsPresenter$app_release(weatherUseCase, alarmsListUseCase, activationUseCase, updateAlarmUseCase, removeTracksUseCase, alarmServiceLauncher, sleepServiceLauncher, timeObserver, timeProvider, alarmMaster, settings, scheduler, permissionUtil, sleepStatsCollector, generalPrefs, alarmToastHelper, application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlarmsContract.Presenter get() {
    // Evaluation runs left to right: weatherUseCaseProvider is asked first and applicationProvider
    // last. A provider that throws stops the chain before any later provider runs and before the
    // module method is called, and a provider returning the wrong type raises a ClassCastException
    // at its cast. For example, if the scheduler provider yields a non-Scheduler, the eleven
    // providers before it, weather through settings, have already been resolved and may already
    // have created objects.
    return Preconditions.checkNotNull(module.provideAlarmsPresenter$app_release((GetCurrentWeatherUseCase) weatherUseCaseProvider.get(), (GetAlarmsListUseCase) alarmsListUseCaseProvider.get(), (AlarmActivationUseCase) activationUseCaseProvider.get(), (UpdateAlarmUseCase) updateAlarmUseCaseProvider.get(), (RemoveTemporaryTracksUseCase) removeTracksUseCaseProvider.get(), (AlarmServiceLauncher) alarmServiceLauncherProvider.get(), (SleepServiceLauncher) sleepServiceLauncherProvider.get(), (TimeObserver) timeObserverProvider.get(), (TimeProvider) timeProviderProvider.get(), (AlarmMaster) alarmMasterProvider.get(), (Settings) settingsProvider.get(), (Scheduler) schedulerProvider.get(), (PermissionUtil) permissionUtilProvider.get(), (SleepStatsCollector) sleepStatsCollectorProvider.get(), (GeneralPrefs) generalPrefsProvider.get(), (AlarmToastHelper) alarmToastHelperProvider.get(), (Application) applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
