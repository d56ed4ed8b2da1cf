/*
 * Builds a SleepTrackerPresenter from twenty-two providers, one for each constructor argument. The
 * constructor and the static create method only store the providers. Nothing is resolved until
 * get() runs. At that point every provider is asked for its value, and the results go positionally
 * into the presenter's constructor. The factory keeps no state besides these final provider
 * references, so one factory can serve any number of get() calls, and each call yields a new
 * presenter. Whether the dependencies handed to those presenters are new or shared is decided by
 * each provider, not here.
 */
package com.brivirel.gm.trackingscreen.adapter;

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
import com.brivirel.gm.trackingscreen.domain.GetAlarmStatusUseCase;
import com.brivirel.gm.trackingscreen.domain.RemoveTemporaryTracksUseCase;
import com.brivirel.gm.trackingscreen.domain.SaveTemporaryTracksUseCase;
import com.brivirel.gm.trackingscreen.impl.LiteModeManager;
import com.brivirel.gm.util.PermissionUtil;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SleepTrackerPresenter_Factory implements Provider<SleepTrackerPresenter> {
  /**
   * Providers are held instead of the objects themselves, so resolution is deferred to each get()
   * call. The field order below mirrors the order in which get() passes arguments to the
   * presenter.
   */
  private final Provider<GetCurrentWeatherUseCase> weatherUseCaseProvider;

  private final Provider<GetAlarmStatusUseCase> alarmStatusUseCaseProvider;

  private final Provider<GetAlarmUseCase> alarmUseCaseProvider;

  private final Provider<RemoveTemporaryTracksUseCase> removeTemporaryTracksUseCaseProvider;

  private final Provider<SaveTemporaryTracksUseCase> saveTemporaryTracksUseCaseProvider;

  private final Provider<SleepTrackingObserver> sleepTrackingObserverProvider;

  private final Provider<SleepTimerController> sleepTimerControllerProvider;

  private final Provider<SleepServiceLauncher> sleepServiceLauncherProvider;

  private final Provider<TimeObserver> timeObserverProvider;

  /**
   * An RxJava Scheduler; which one the presenter receives is decided by the binding behind this
   * provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<LiteModeManager> liteModeManagerProvider;

  private final Provider<SleepStatsCollector> sleepStatsCollectorProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<BuiltInSounds> builtInSoundsProvider;

  private final Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<MusicTrackParcelableMapper> musicTrackMapperProvider;

  private final Provider<InAppPrefs> inAppPrefsProvider;

  /**
   * An Android Context passed through unchanged; whether it is an application or activity context
   * is up to the provider's binding.
   */
  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without checking them, so a null provider is only noticed when get()
   * calls it. The parameter order matches create() and the argument order in get(), so reordering
   * one of these lists means reordering all of them.
   */
  public SleepTrackerPresenter_Factory(Provider<GetCurrentWeatherUseCase> weatherUseCaseProvider,
      Provider<GetAlarmStatusUseCase> alarmStatusUseCaseProvider,
      Provider<GetAlarmUseCase> alarmUseCaseProvider,
      Provider<RemoveTemporaryTracksUseCase> removeTemporaryTracksUseCaseProvider,
      Provider<SaveTemporaryTracksUseCase> saveTemporaryTracksUseCaseProvider,
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<TimeObserver> timeObserverProvider, Provider<Scheduler> schedulerProvider,
      Provider<Settings> settingsProvider, Provider<PermissionUtil> permissionUtilProvider,
      Provider<LiteModeManager> liteModeManagerProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<BuiltInSounds> builtInSoundsProvider,
      Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider, Provider<Navigator> navigatorProvider,
      Provider<AdManager> adManagerProvider, Provider<MusicTrackParcelableMapper> musicTrackMapperProvider,
      Provider<InAppPrefs> inAppPrefsProvider, Provider<Context> contextProvider) {
    // Each provider goes into a final field, so a factory's set of providers cannot change after
    // construction.
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    this.alarmStatusUseCaseProvider = alarmStatusUseCaseProvider;
    this.alarmUseCaseProvider = alarmUseCaseProvider;
    this.removeTemporaryTracksUseCaseProvider = removeTemporaryTracksUseCaseProvider;
    this.saveTemporaryTracksUseCaseProvider = saveTemporaryTracksUseCaseProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.sleepTimerControllerProvider = sleepTimerControllerProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.timeObserverProvider = timeObserverProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.liteModeManagerProvider = liteModeManagerProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.adManagerProvider = adManagerProvider;
    this.musicTrackMapperProvider = musicTrackMapperProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves every provider on each call and constructs a new presenter; nothing is cached between
   * calls.
   */
  @Override
  public SleepTrackerPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in the order written
    // here. If any get() throws, the exception propagates and no presenter is built. Arguments are
    // matched by position, so this order must track the SleepTrackerPresenter constructor.
    return new SleepTrackerPresenter(weatherUseCaseProvider.get(), alarmStatusUseCaseProvider.get(), alarmUseCaseProvider.get(), removeTemporaryTracksUseCaseProvider.get(), saveTemporaryTracksUseCaseProvider.get(), sleepTrackingObserverProvider.get(), sleepTimerControllerProvider.get(), sleepServiceLauncherProvider.get(), timeObserverProvider.get(), schedulerProvider.get(), settingsProvider.get(), permissionUtilProvider.get(), liteModeManagerProvider.get(), sleepStatsCollectorProvider.get(), timeFormatterProvider.get(), builtInSoundsProvider.get(), getPlaylistUseCaseProvider.get(), navigatorProvider.get(), adManagerProvider.get(), musicTrackMapperProvider.get(), inAppPrefsProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that forwards every argument, in the same order, to the constructor; it
   * adds no validation or caching.
   */
  public static SleepTrackerPresenter_Factory create(
      Provider<GetCurrentWeatherUseCase> weatherUseCaseProvider,
      Provider<GetAlarmStatusUseCase> alarmStatusUseCaseProvider,
      Provider<GetAlarmUseCase> alarmUseCaseProvider,
      Provider<RemoveTemporaryTracksUseCase> removeTemporaryTracksUseCaseProvider,
      Provider<SaveTemporaryTracksUseCase> saveTemporaryTracksUseCaseProvider,
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<TimeObserver> timeObserverProvider, Provider<Scheduler> schedulerProvider,
      Provider<Settings> settingsProvider, Provider<PermissionUtil> permissionUtilProvider,
      Provider<LiteModeManager> liteModeManagerProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<BuiltInSounds> builtInSoundsProvider,
      Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider, Provider<Navigator> navigatorProvider,
      Provider<AdManager> adManagerProvider, Provider<MusicTrackParcelableMapper> musicTrackMapperProvider,
      Provider<InAppPrefs> inAppPrefsProvider, Provider<Context> contextProvider) {
    return new SleepTrackerPresenter_Factory(weatherUseCaseProvider, alarmStatusUseCaseProvider, alarmUseCaseProvider, removeTemporaryTracksUseCaseProvider, saveTemporaryTracksUseCaseProvider, sleepTrackingObserverProvider, sleepTimerControllerProvider, sleepServiceLauncherProvider, timeObserverProvider, schedulerProvider, settingsProvider, permissionUtilProvider, liteModeManagerProvider, sleepStatsCollectorProvider, timeFormatterProvider, builtInSoundsProvider, getPlaylistUseCaseProvider, navigatorProvider, adManagerProvider, musicTrackMapperProvider, inAppPrefsProvider, contextProvider);
  }
}
