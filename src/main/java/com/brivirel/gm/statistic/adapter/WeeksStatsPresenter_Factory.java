package com.brivirel.gm.statistic.adapter;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WeeksStatsPresenter_Factory implements Provider<WeeksStatsPresenter> {
  private final Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Scheduler> schedulerProvider;

  public WeeksStatsPresenter_Factory(Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> schedulerProvider) {
    this.getWeekStatsUseCaseProvider = getWeekStatsUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WeeksStatsPresenter get() {
    // The Scheduler provider is asked twice, once for the third argument and once for the
    // fourth. Both receive the same object only if that provider returns a single shared instance.
    return new WeeksStatsPresenter(
        getWeekStatsUseCaseProvider.get(),
        navigatorProvider.get(),
        schedulerProvider.get(),
        schedulerProvider.get());
  }

  public static WeeksStatsPresenter_Factory create(
      Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> schedulerProvider) {
    return new WeeksStatsPresenter_Factory(getWeekStatsUseCaseProvider, navigatorProvider,
        schedulerProvider);
  }
}
