/*
 * Builds GetWeekStatsUseCase instances for dependency injection. Each get call fetches a SleepDao
 * and a TimeProvider from the stored providers and passes them, in that order, to a new use case.
 */
package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.dao.SleepDao;

import javax.inject.Provider;

public final class GetWeekStatsUseCase_Factory implements Provider<GetWeekStatsUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  /**
   * Holds a Provider<TimeProvider>; its get returns the TimeProvider that is passed to the use
   * case.
   */
  private final Provider<TimeProvider> timeProvider;

  public GetWeekStatsUseCase_Factory(Provider<SleepDao> sleepDaoProvider,
      Provider<TimeProvider> timeProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public GetWeekStatsUseCase get() {
    return new GetWeekStatsUseCase(sleepDaoProvider.get(), timeProvider.get());
  }

  public static GetWeekStatsUseCase_Factory create(Provider<SleepDao> sleepDaoProvider,
      Provider<TimeProvider> timeProvider) {
    return new GetWeekStatsUseCase_Factory(sleepDaoProvider, timeProvider);
  }
}
