/*
 * Dagger factory that builds RingPresenter instances from fourteen providers. The providers are
 * stored at construction, and nothing is built until get(). get() asks every provider for a value
 * and passes all fourteen to a new RingPresenter, so each call yields a separate presenter. create
 * is the static entry point and takes the providers in the same order. Besides the providers, the
 * factory keeps no state.
 */
package com.brivirel.gm.ring.adapter;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.common.TimeObserver;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;
import com.brivirel.gm.util.MagicFields;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RingPresenter_Factory implements Provider<RingPresenter> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up on each get()
   * instead of once here.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmServiceLauncher> alarmServiceLauncherProvider;

  private final Provider<TimeObserver> timeObserverProvider;

  private final Provider<SleepServiceLauncher> sleepServiceLauncherProvider;

  private final Provider<SleepTrackingObserver> sleepTrackingObserverProvider;

  private final Provider<RingingObserver> ringingObserverProvider;

  /**
   * Supplies the scheduler passed as RingPresenter's seventh argument; ioSchedulerProvider
   * supplies the eighth.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<MagicFields> magicFieldsProvider;

  private final Provider<GetAlarmUseCase> getAlarmUseCaseProvider;

  private final Provider<GetCurrentWeatherUseCase> getCurrentWeatherUseCaseProvider;

  private final Provider<SleepStatsCollector> sleepStatsCollectorProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Assigns the fourteen providers one to one. None is called here, so building the factory
   * creates no dependency.
   */
  public RingPresenter_Factory(
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<TimeObserver> timeObserverProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<RingingObserver> ringingObserverProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<MagicFields> magicFieldsProvider,
      Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<GetCurrentWeatherUseCase> getCurrentWeatherUseCaseProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider,
      Provider<Settings> settingsProvider) {
    // The order of these assignments is free; only the parameter order carries meaning.
    this.timeProviderProvider = timeProviderProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.timeObserverProvider = timeObserverProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.ringingObserverProvider = ringingObserverProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.adManagerProvider = adManagerProvider;
    this.magicFieldsProvider = magicFieldsProvider;
    this.getAlarmUseCaseProvider = getAlarmUseCaseProvider;
    this.getCurrentWeatherUseCaseProvider = getCurrentWeatherUseCaseProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in the listed order.
   * Anything one provider sets up exists before the next is called.
   */
  @Override
  public RingPresenter get() {
    // Arguments must follow the RingPresenter constructor order. Most mismatches fail to compile,
    // but the two scheduler arguments share a type and could be swapped without any error.
    return new RingPresenter(
        timeProviderProvider.get(),
        alarmServiceLauncherProvider.get(),
        timeObserverProvider.get(),
        sleepServiceLauncherProvider.get(),
        sleepTrackingObserverProvider.get(),
        ringingObserverProvider.get(),
        mainSchedulerProvider.get(),
        ioSchedulerProvider.get(),
        adManagerProvider.get(),
        magicFieldsProvider.get(),
        getAlarmUseCaseProvider.get(),
        getCurrentWeatherUseCaseProvider.get(),
        sleepStatsCollectorProvider.get(),
        settingsProvider.get());
  }

  /**
   * Takes the same fourteen providers in the same order as the constructor; both lists have to
   * change together with RingPresenter's constructor.
   */
  public static RingPresenter_Factory create(
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<TimeObserver> timeObserverProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<RingingObserver> ringingObserverProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<AdManager> adManagerProvider,
      Provider<MagicFields> magicFieldsProvider,
      Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<GetCurrentWeatherUseCase> getCurrentWeatherUseCaseProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider,
      Provider<Settings> settingsProvider) {
    // Passes the providers straight to the constructor; a factory made this way behaves the same
    // as one built with new.
    return new RingPresenter_Factory(
        timeProviderProvider,
        alarmServiceLauncherProvider,
        timeObserverProvider,
        sleepServiceLauncherProvider,
        sleepTrackingObserverProvider,
        ringingObserverProvider,
        mainSchedulerProvider,
        ioSchedulerProvider,
        adManagerProvider,
        magicFieldsProvider,
        getAlarmUseCaseProvider,
        getCurrentWeatherUseCaseProvider,
        sleepStatsCollectorProvider,
        settingsProvider);
  }
}
