/*
 * Builds SleepMaster instances as a javax.inject Provider that holds one provider per constructor
 * argument. Each get() asks every provider for a value and passes them on in constructor order, so
 * whether SleepMaster instances share dependencies depends only on what those providers return.
 */
package com.brivirel.gm.sleep.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.impl.SleepConfig;
import com.brivirel.gm.statistic.domain.DeleteAllSleepSnoresUseCase;

import javax.inject.Provider;

public final class SleepMaster_Factory implements Provider<SleepMaster> {
  /**
   * Nothing in these fields is read until get() runs, so creating the factory triggers no lookups.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<SleepDao> sleepDaoProvider;

  private final Provider<SleepCycleDao> sleepCycleDaoProvider;

  private final Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider;

  private final Provider<SleepConfig> sleepConfigProvider;

  private final Provider<SleepStatsCollector> sleepStatsCollectorProvider;

  /**
   * Stores the providers as given; each must be non-null, because a null one fails only when get()
   * calls it.
   */
  public SleepMaster_Factory(
      Provider<TimeProvider> timeProviderProvider,
      Provider<Settings> settingsProvider,
      Provider<SleepDao> sleepDaoProvider,
      Provider<SleepCycleDao> sleepCycleDaoProvider,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider,
      Provider<SleepConfig> sleepConfigProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider) {
    this.timeProviderProvider = timeProviderProvider;
    this.settingsProvider = settingsProvider;
    this.sleepDaoProvider = sleepDaoProvider;
    this.sleepCycleDaoProvider = sleepCycleDaoProvider;
    this.deleteAllSleepSnoresUseCaseProvider = deleteAllSleepSnoresUseCaseProvider;
    this.sleepConfigProvider = sleepConfigProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
  }

  @Override
  public SleepMaster get() {
    // Arguments follow the SleepMaster constructor's parameter order, and each call returns a new
    // SleepMaster.
    return new SleepMaster(
        timeProviderProvider.get(),
        settingsProvider.get(),
        sleepDaoProvider.get(),
        sleepCycleDaoProvider.get(),
        deleteAllSleepSnoresUseCaseProvider.get(),
        sleepConfigProvider.get(),
        sleepStatsCollectorProvider.get());
  }

  public static SleepMaster_Factory create(
      Provider<TimeProvider> timeProviderProvider,
      Provider<Settings> settingsProvider,
      Provider<SleepDao> sleepDaoProvider,
      Provider<SleepCycleDao> sleepCycleDaoProvider,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider,
      Provider<SleepConfig> sleepConfigProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider) {
    // Static shortcut that does the same as calling the constructor with these providers.
    return new SleepMaster_Factory(
        timeProviderProvider,
        settingsProvider,
        sleepDaoProvider,
        sleepCycleDaoProvider,
        deleteAllSleepSnoresUseCaseProvider,
        sleepConfigProvider,
        sleepStatsCollectorProvider);
  }
}
