/*
 * Supplies SleepMaster instances by taking one value from each of seven dependency providers and
 * passing them, in a fixed order, to SleepModule.createSleepMaster. The providers are stored at
 * construction and resolved only when get is called, so building the factory does no work and each
 * dependency is requested per call. The static proxy method gives callers that already hold the
 * seven values a path that skips the providers but keeps the same non-null check.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.domain.SleepMaster;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepModule_ProvideSleepMasterFactory implements Provider<SleepMaster> {
  /**
   * Each field holds a provider rather than a value, and get asks every one of them again on each
   * call, so whether the seven arguments are new or shared objects depends on how those providers
   * are scoped.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<Settings> settings;

  private final Provider<SleepDao> sleepDao;

  private final Provider<SleepCycleDao> sleepCycleDao;

  private final Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase;

  private final Provider<SleepConfig> sleepConfig;

  private final Provider<SleepStatsCollector> sleepStatsCollector;

  public SleepModule_ProvideSleepMasterFactory(Provider<TimeProvider> timeProvider,
      Provider<Settings> settings, Provider<SleepDao> sleepDao,
      Provider<SleepCycleDao> sleepCycleDao,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase,
      Provider<SleepConfig> sleepConfig, Provider<SleepStatsCollector> sleepStatsCollector) {
    this.timeProvider = timeProvider;
    this.settings = settings;
    this.sleepDao = sleepDao;
    this.sleepCycleDao = sleepCycleDao;
    this.deleteAllSleepSnoresUseCase = deleteAllSleepSnoresUseCase;
    this.sleepConfig = sleepConfig;
    this.sleepStatsCollector = sleepStatsCollector;
  }

  @Override
  public SleepMaster get() {
    // The argument order must match createSleepMaster's parameter list: clock, settings, sleep
    // DAO, cycle DAO, snore-deletion use case, config, stats collector. All seven are evaluated
    // before the call, so an exception from any provider means no SleepMaster is built.
    return proxyProvideSleepMaster(timeProvider.get(), settings.get(), sleepDao.get(), sleepCycleDao.get(), deleteAllSleepSnoresUseCase.get(), sleepConfig.get(), sleepStatsCollector.get());
  }

  public static SleepModule_ProvideSleepMasterFactory create(
      Provider<TimeProvider> timeProvider, Provider<Settings> settings,
      Provider<SleepDao> sleepDao, Provider<SleepCycleDao> sleepCycleDao,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCase,
      Provider<SleepConfig> sleepConfig, Provider<SleepStatsCollector> sleepStatsCollector) {
    return new SleepModule_ProvideSleepMasterFactory(timeProvider, settings, sleepDao, sleepCycleDao, deleteAllSleepSnoresUseCase, sleepConfig, sleepStatsCollector);
  }

  public static SleepMaster proxyProvideSleepMaster(TimeProvider timeProvider, Settings settings,
      SleepDao sleepDao, SleepCycleDao sleepCycleDao,
      DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase, SleepConfig sleepConfig,
      SleepStatsCollector sleepStatsCollector) {
    // If createSleepMaster returns null, Dagger's checkNotNull throws a NullPointerException with
    // this message, so null never reaches an injection site.
    return Preconditions.checkNotNull(SleepModule.createSleepMaster(timeProvider, settings, sleepDao, sleepCycleDao, deleteAllSleepSnoresUseCase, sleepConfig, sleepStatsCollector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
