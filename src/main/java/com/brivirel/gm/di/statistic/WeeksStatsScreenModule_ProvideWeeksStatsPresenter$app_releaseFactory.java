/*
 * Creates a WeeksStatsContract.Presenter from a GetWeekStatsUseCase, a Navigator and two Scheduler
 * providers. The resolved values pass through the static proxy to the module's
 * provideWeeksStatsPresenter$app_release, and a null result is rejected.
 */
package com.brivirel.gm.di.statistic;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.statistic.adapter.WeeksStatsContract;
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WeeksStatsScreenModule_ProvideWeeksStatsPresenter$app_releaseFactory implements Provider {
  private final WeeksStatsScreenModule module;

  private final Provider getWeekStatsUseCaseProvider;

  private final Provider navigatorProvider;

  /**
   * Both Scheduler providers share one type, so only position tells them apart. scheduler1Provider
   * feeds the module's third argument and scheduler2Provider its fourth. Swapping them at
   * construction compiles and runs with the roles exchanged.
   */
  private final Provider scheduler1Provider;

  private final Provider scheduler2Provider;

  public WeeksStatsScreenModule_ProvideWeeksStatsPresenter$app_releaseFactory(WeeksStatsScreenModule module, Provider getWeekStatsUseCaseProvider, Provider navigatorProvider, Provider scheduler1Provider, Provider scheduler2Provider) {
    this.module = module;
    this.getWeekStatsUseCaseProvider = getWeekStatsUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.scheduler1Provider = scheduler1Provider;
    this.scheduler2Provider = scheduler2Provider;
  }

  @Override
  public WeeksStatsContract.Presenter get() {
    // Resolves the providers left to right on each call, so scheduler1Provider is asked before
    // scheduler2Provider.
    return proxyProvideWeeksStatsPresenter$app_release(module, (GetWeekStatsUseCase) getWeekStatsUseCaseProvider.get(), (Navigator) navigatorProvider.get(), (Scheduler) scheduler1Provider.get(), (Scheduler) scheduler2Provider.get());
  }

  public static WeeksStatsScreenModule_ProvideWeeksStatsPresenter$app_releaseFactory create(WeeksStatsScreenModule module, Provider getWeekStatsUseCaseProvider, Provider navigatorProvider, Provider scheduler1Provider, Provider scheduler2Provider) {
    return new WeeksStatsScreenModule_ProvideWeeksStatsPresenter$app_releaseFactory(module, getWeekStatsUseCaseProvider, navigatorProvider, scheduler1Provider, scheduler2Provider);
  }

  /**
   * Keeps scheduler1 and scheduler2 in that order when calling the module; a null result throws
   * NullPointerException.
   */
  public static WeeksStatsContract.Presenter proxyProvideWeeksStatsPresenter$app_release(WeeksStatsScreenModule instance, GetWeekStatsUseCase getWeekStatsUseCase, Navigator navigator, Scheduler scheduler1, Scheduler scheduler2) {
    return Preconditions.checkNotNull(instance.provideWeeksStatsPresenter$app_release(getWeekStatsUseCase, navigator, scheduler1, scheduler2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
