/*
 * Supplies SleepTracker instances by gathering thirteen dependencies and forwarding them to
 * SleepModule.createSleepTracker. These are the accelerometer and microphone sources, a snore
 * recorder, settings, clock, DAOs for sleep points and snores, a Scheduler, config, ad manager,
 * permission helper, stats collector and sleep-timer controller. The providers are kept from
 * construction and resolved only inside get, once per call. Each request for a tracker therefore
 * triggers a request to every dependency provider. The constructor and create take the same
 * arguments in the same order. proxyProvideSleepTracker is the provider-free path for callers that
 * already hold the values.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.sleep.impl.sensor.accelerometer.Accelerometer;
import com.brivirel.gm.sleep.impl.sensor.microphone.Microphone;
import com.brivirel.gm.sleep.impl.sensor.microphone.SnoreRecorder;
import com.brivirel.gm.sleep.impl.sensor.tracker.SleepTracker;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.util.PermissionUtil;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Because it implements javax.inject.Provider, it can be used wherever a Provider<SleepTracker> is
 * expected, including as an input to other factories.
 */
public final class SleepModule_ProvideSleepTrackerFactory implements Provider<SleepTracker> {
  private final Provider<Accelerometer> accelerometer;

  private final Provider<Microphone> microphone;

  private final Provider<SnoreRecorder> snoreRecorder;

  private final Provider<Settings> settings;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SleepPointDao> sleepPointDao;

  private final Provider<SnoreDao> snoreDao;

  /**
   * Only one Scheduler is taken here. Which scheduler it is depends on the provider passed in,
   * because the type alone does not tell schedulers apart.
   */
  private final Provider<Scheduler> scheduler;

  private final Provider<SleepConfig> sleepConfig;

  private final Provider<AdManager> adManager;

  private final Provider<PermissionUtil> permissionUtil;

  private final Provider<SleepStatsCollector> sleepStatsCollector;

  private final Provider<SleepTimerController> sleepTimerController;

  public SleepModule_ProvideSleepTrackerFactory(Provider<Accelerometer> accelerometer,
      Provider<Microphone> microphone, Provider<SnoreRecorder> snoreRecorder,
      Provider<Settings> settings, Provider<TimeProvider> timeProvider,
      Provider<SleepPointDao> sleepPointDao, Provider<SnoreDao> snoreDao,
      Provider<Scheduler> scheduler, Provider<SleepConfig> sleepConfig,
      Provider<AdManager> adManager, Provider<PermissionUtil> permissionUtil,
      Provider<SleepStatsCollector> sleepStatsCollector,
      Provider<SleepTimerController> sleepTimerController) {
    this.accelerometer = accelerometer;
    this.microphone = microphone;
    this.snoreRecorder = snoreRecorder;
    this.settings = settings;
    this.timeProvider = timeProvider;
    this.sleepPointDao = sleepPointDao;
    this.snoreDao = snoreDao;
    this.scheduler = scheduler;
    this.sleepConfig = sleepConfig;
    this.adManager = adManager;
    this.permissionUtil = permissionUtil;
    this.sleepStatsCollector = sleepStatsCollector;
    this.sleepTimerController = sleepTimerController;
  }

  @Override
  public SleepTracker get() {
    // Every call resolves all thirteen providers before constructing, left to right. An exception
    // from any of them aborts the request, and no tracker is produced.
    return proxyProvideSleepTracker(accelerometer.get(), microphone.get(), snoreRecorder.get(), settings.get(), timeProvider.get(), sleepPointDao.get(), snoreDao.get(), scheduler.get(), sleepConfig.get(), adManager.get(), permissionUtil.get(), sleepStatsCollector.get(), sleepTimerController.get());
  }

  /**
   * Static counterpart of the constructor that adds no behaviour. It lets wiring code obtain the
   * factory without naming the constructor.
   */
  public static SleepModule_ProvideSleepTrackerFactory create(
      Provider<Accelerometer> accelerometer, Provider<Microphone> microphone,
      Provider<SnoreRecorder> snoreRecorder, Provider<Settings> settings,
      Provider<TimeProvider> timeProvider, Provider<SleepPointDao> sleepPointDao,
      Provider<SnoreDao> snoreDao, Provider<Scheduler> scheduler,
      Provider<SleepConfig> sleepConfig, Provider<AdManager> adManager,
      Provider<PermissionUtil> permissionUtil, Provider<SleepStatsCollector> sleepStatsCollector,
      Provider<SleepTimerController> sleepTimerController) {
    return new SleepModule_ProvideSleepTrackerFactory(accelerometer, microphone, snoreRecorder, settings, timeProvider, sleepPointDao, snoreDao, scheduler, sleepConfig, adManager, permissionUtil, sleepStatsCollector, sleepTimerController);
  }

  public static SleepTracker proxyProvideSleepTracker(Accelerometer accelerometer,
      Microphone microphone, SnoreRecorder snoreRecorder, Settings settings,
      TimeProvider timeProvider, SleepPointDao sleepPointDao, SnoreDao snoreDao, Scheduler scheduler,
      SleepConfig sleepConfig, AdManager adManager, PermissionUtil permissionUtil,
      SleepStatsCollector sleepStatsCollector, SleepTimerController sleepTimerController) {
    // The tracker comes from createSleepTracker. A null from it is rejected by checkNotNull with a
    // NullPointerException, so callers of get can rely on a non-null SleepTracker.
    return Preconditions.checkNotNull(SleepModule.createSleepTracker(accelerometer, microphone, snoreRecorder, settings, timeProvider, sleepPointDao, snoreDao, scheduler, sleepConfig, adManager, permissionUtil, sleepStatsCollector, sleepTimerController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
