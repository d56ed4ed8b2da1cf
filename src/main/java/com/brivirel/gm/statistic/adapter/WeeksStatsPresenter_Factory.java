/*
 * Builds WeeksStatsPresenter instances for dependency injection; each get call fetches one value
 * from each of its four providers and builds a new presenter.
 */
package com.brivirel.gm.statistic.adapter;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WeeksStatsPresenter_Factory implements Provider<WeeksStatsPresenter> {
  private final Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Two fields share the type Provider<Scheduler>, so only their position tells them apart: this
   * one is passed third and ioSchedulerProvider fourth.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public WeeksStatsPresenter_Factory(Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.getWeekStatsUseCaseProvider = getWeekStatsUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public WeeksStatsPresenter get() {
    // Swapping the two scheduler arguments here or in create would still compile, yet it would
    // hand the presenter each scheduler in the other's slot.
    return new WeeksStatsPresenter(
        getWeekStatsUseCaseProvider.get(),
        navigatorProvider.get(),
        mainSchedulerProvider.get(),
        ioSchedulerProvider.get());
  }

  /**
   * Wraps the constructor with the same argument order.
   */
  public static WeeksStatsPresenter_Factory create(
      Provider<GetWeekStatsUseCase> getWeekStatsUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new WeeksStatsPresenter_Factory(getWeekStatsUseCaseProvider, navigatorProvider,
        mainSchedulerProvider, ioSchedulerProvider);
  }
}
