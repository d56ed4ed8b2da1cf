/*
 * Supplies the sleep tracker screen's SleepTrackerContract.Presenter through Dagger's Provider
 * interface. The module and twenty-two dependency providers are captured at construction. Each get
 * call then asks every provider for a value in declaration order and casts it to the matching
 * type. It passes the full set to the static proxy, which delegates to the module's
 * provideSleepTrackerPresenter and turns a null result into a NullPointerException. Nothing is
 * cached here, so every get runs the module method again.
 */
package com.brivirel.gm.di.sleeptracker;

import android.content.Context;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.TimeObserver;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase;
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerContract;
import com.brivirel.gm.trackingscreen.domain.GetAlarmStatusUseCase;
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase;
import com.brivirel.gm.trackingscreen.domain.SaveTemporaryTracksUseCase;
import com.brivirel.gm.trackingscreen.impl.LiteModeManager;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Uses the raw Provider type for all twenty-two dependencies, so the compiler cannot tie a
 * provider to its dependency. The pairing lives only in constructor position and in the casts
 * inside get. A mismatched provider shows up as ClassCastException on the first get.
 */
public final class SleepTrackerScreenModule_ProvideSleepTrackerPresenterFactory implements Provider {
  /**
   * Module whose provideSleepTrackerPresenter does the actual construction; the same module
   * instance serves every get call.
   */
  private final SleepTrackerScreenModule module;

  private final Provider weatherUseCaseProvider;

  private final Provider alarmStatusUseCaseProvider;

  private final Provider alarmUseCaseProvider;

  private final Provider removeTemporaryTracksUseCaseProvider;

  private final Provider saveTemporaryTracksUseCaseProvider;

  private final Provider trackingObserverProvider;

  private final Provider timerControllerProvider;

  private final Provider serviceLauncherProvider;

  private final Provider timeObserverProvider;

  /**
   * Yields an RxJava Scheduler that reaches the presenter unchanged; which scheduler it is gets
   * decided by whoever builds this factory.
   */
  private final Provider schedulerProvider;

  private final Provider settingsProvider;

  private final Provider permissionUtilProvider;

  private final Provider liteModeManagerProvider;

  private final Provider statsCollectorProvider;

  private final Provider formatterProvider;

  private final Provider soundsProvider;

  private final Provider getPlaylistUseCaseProvider;

  private final Provider navigatorProvider;

  private final Provider adManagerProvider;

  private final Provider mapperProvider;

  private final Provider prefsProvider;

  private final Provider contextProvider;

  /**
   * Takes twenty-two providers in a fixed order and stores them untouched. Nothing is resolved
   * here, so a wrong binding only shows when get runs. Reordering these parameters without
   * reordering every caller still compiles, since all share the raw type.
   */
  public SleepTrackerScreenModule_ProvideSleepTrackerPresenterFactory(SleepTrackerScreenModule module, Provider weatherUseCaseProvider, Provider alarmStatusUseCaseProvider, Provider alarmUseCaseProvider, Provider removeTemporaryTracksUseCaseProvider, Provider saveTemporaryTracksUseCaseProvider, Provider trackingObserverProvider, Provider timerControllerProvider, Provider serviceLauncherProvider, Provider timeObserverProvider, Provider schedulerProvider, Provider settingsProvider, Provider permissionUtilProvider, Provider liteModeManagerProvider, Provider statsCollectorProvider, Provider formatterProvider, Provider soundsProvider, Provider getPlaylistUseCaseProvider, Provider navigatorProvider, Provider adManagerProvider, Provider mapperProvider, Provider prefsProvider, Provider contextProvider) {
    this.module = module;
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    this.alarmStatusUseCaseProvider = alarmStatusUseCaseProvider;
    this.alarmUseCaseProvider = alarmUseCaseProvider;
    this.removeTemporaryTracksUseCaseProvider = removeTemporaryTracksUseCaseProvider;
    this.saveTemporaryTracksUseCaseProvider = saveTemporaryTracksUseCaseProvider;
    this.trackingObserverProvider = trackingObserverProvider;
    this.timerControllerProvider = timerControllerProvider;
    this.serviceLauncherProvider = serviceLauncherProvider;
    this.timeObserverProvider = timeObserverProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.liteModeManagerProvider = liteModeManagerProvider;
    this.statsCollectorProvider = statsCollectorProvider;
    this.formatterProvider = formatterProvider;
    this.soundsProvider = soundsProvider;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.adManagerProvider = adManagerProvider;
    this.mapperProvider = mapperProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves all twenty-two dependencies on every call. Whether a use case or helper is new or
   * shared is up to the provider that supplies it.
   */
  @Override
  public SleepTrackerContract.Presenter get() {
    // Java evaluates these arguments left to right, so weatherUseCaseProvider is asked first and
    // contextProvider last. An exception from one provider skips the rest, and no presenter is
    // built.
    return proxyProvideSleepTrackerPresenter(module, (GetCurrentWeatherUseCase) weatherUseCaseProvider.get(), (GetAlarmStatusUseCase) alarmStatusUseCaseProvider.get(), (GetAlarmUseCase) alarmUseCaseProvider.get(), (RemoveTemporaryTracksUseCase) removeTemporaryTracksUseCaseProvider.get(), (SaveTemporaryTracksUseCase) saveTemporaryTracksUseCaseProvider.get(), (SleepTrackingObserver) trackingObserverProvider.get(), (SleepTimerController) timerControllerProvider.get(), (SleepServiceLauncher) serviceLauncherProvider.get(), (TimeObserver) timeObserverProvider.get(), (Scheduler) schedulerProvider.get(), (Settings) settingsProvider.get(), (PermissionUtil) permissionUtilProvider.get(), (LiteModeManager) liteModeManagerProvider.get(), (SleepStatsCollector) statsCollectorProvider.get(), (TimeFormatter) formatterProvider.get(), (BuiltInSounds) soundsProvider.get(), (GetPlaylistUseCase) getPlaylistUseCaseProvider.get(), (Navigator) navigatorProvider.get(), (AdManager) adManagerProvider.get(), (MusicTrackParcelableMapper) mapperProvider.get(), (InAppPrefs) prefsProvider.get(), (Context) contextProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameter order; callers can use either.
   */
  public static SleepTrackerScreenModule_ProvideSleepTrackerPresenterFactory create(SleepTrackerScreenModule module, Provider weatherUseCaseProvider, Provider alarmStatusUseCaseProvider, Provider alarmUseCaseProvider, Provider removeTemporaryTracksUseCaseProvider, Provider saveTemporaryTracksUseCaseProvider, Provider trackingObserverProvider, Provider timerControllerProvider, Provider serviceLauncherProvider, Provider timeObserverProvider, Provider schedulerProvider, Provider settingsProvider, Provider permissionUtilProvider, Provider liteModeManagerProvider, Provider statsCollectorProvider, Provider formatterProvider, Provider soundsProvider, Provider getPlaylistUseCaseProvider, Provider navigatorProvider, Provider adManagerProvider, Provider mapperProvider, Provider prefsProvider, Provider contextProvider) {
    return new SleepTrackerScreenModule_ProvideSleepTrackerPresenterFactory(module, weatherUseCaseProvider, alarmStatusUseCaseProvider, alarmUseCaseProvider, removeTemporaryTracksUseCaseProvider, saveTemporaryTracksUseCaseProvider, trackingObserverProvider, timerControllerProvider, serviceLauncherProvider, timeObserverProvider, schedulerProvider, settingsProvider, permissionUtilProvider, liteModeManagerProvider, statsCollectorProvider, formatterProvider, soundsProvider, getPlaylistUseCaseProvider, navigatorProvider, adManagerProvider, mapperProvider, prefsProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds the twenty-two values build the presenter without any
   * Provider, with the same null check as get.
   */
  public static SleepTrackerContract.Presenter proxyProvideSleepTrackerPresenter(SleepTrackerScreenModule instance, GetCurrentWeatherUseCase weatherUseCase, GetAlarmStatusUseCase alarmStatusUseCase, GetAlarmUseCase alarmUseCase, RemoveTemporaryTracksUseCase removeTemporaryTracksUseCase, SaveTemporaryTracksUseCase saveTemporaryTracksUseCase, SleepTrackingObserver trackingObserver, SleepTimerController timerController, SleepServiceLauncher serviceLauncher, TimeObserver timeObserver, Scheduler scheduler, Settings settings, PermissionUtil permissionUtil, LiteModeManager liteModeManager, SleepStatsCollector statsCollector, TimeFormatter formatter, BuiltInSounds sounds, GetPlaylistUseCase getPlaylistUseCase, Navigator navigator, AdManager adManager, MusicTrackParcelableMapper mapper, InAppPrefs prefs, Context context) {
    // checkNotNull returns its first argument unchanged when it is non-null, so the presenter
    // comes back exactly as the module built it. A null from the module throws
    // NullPointerException carrying the shown message.
    return Preconditions.checkNotNull(instance.provideSleepTrackerPresenter(weatherUseCase, alarmStatusUseCase, alarmUseCase, removeTemporaryTracksUseCase, saveTemporaryTracksUseCase, trackingObserver, timerController, serviceLauncher, timeObserver, scheduler, settings, permissionUtil, liteModeManager, statsCollector, formatter, sounds, getPlaylistUseCase, navigator, adManager, mapper, prefs, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
