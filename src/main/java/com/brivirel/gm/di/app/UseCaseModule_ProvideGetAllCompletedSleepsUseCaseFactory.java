/*
 * Builds GetWeekStatsUseCase from a SleepDao and a TimeProvider via
 * UseCaseModule.getWeekStatsUseCase. The two providers are kept as fields and resolved together
 * inside get(), so both dependencies are fetched on every call.
 * proxyProvideGetAllCompletedSleepsUseCase does the same build from instances already in hand.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetAllCompletedSleepsUseCaseFactory implements Provider<GetWeekStatsUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  public UseCaseModule_ProvideGetAllCompletedSleepsUseCaseFactory(Provider<SleepDao> sleepDaoProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static UseCaseModule_ProvideGetAllCompletedSleepsUseCaseFactory create(
      Provider<SleepDao> sleepDaoProvider, Provider<TimeProvider> timeProviderProvider) {
    return new UseCaseModule_ProvideGetAllCompletedSleepsUseCaseFactory(sleepDaoProvider, timeProviderProvider);
  }

  public static GetWeekStatsUseCase proxyProvideGetAllCompletedSleepsUseCase(SleepDao sleepDao,
      TimeProvider timeProvider) {
    return Preconditions.checkNotNull(
        UseCaseModule.getWeekStatsUseCase(sleepDao, timeProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetWeekStatsUseCase get() {
    // The DAO is resolved before the TimeProvider, following Java's left-to-right argument
    // evaluation. A failure in either provider propagates out of get() before the module method
    // runs.
    return Preconditions.checkNotNull(
        UseCaseModule.getWeekStatsUseCase(sleepDaoProvider.get(), timeProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
