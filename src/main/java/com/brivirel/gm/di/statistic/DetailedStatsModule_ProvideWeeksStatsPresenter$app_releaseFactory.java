/*
 * Provides a DetailedStatsContract.Presenter. It collects eight dependencies from stored providers
 * and passes them to the module's provideWeeksStatsPresenter$app_release method, returning the
 * non-null result. get resolves the providers in field order on every call and forwards them
 * through the static proxy. The proxy also serves callers that already hold the values.
 */
package com.brivirel.gm.di.statistic;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.statistic.adapter.DetailedStatsContract;
import com.brivirel.gm.statistic.domain.DeleteSleepUseCase;
import com.brivirel.gm.statistic.domain.GetSleepCyclesUserCase;
import com.brivirel.gm.statistic.domain.GetSleepListUseCase;
import com.brivirel.gm.statistic.domain.GetSnoresUseCase;
import com.brivirel.gm.util.PermissionUtil;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * All eight dependency providers have the raw Provider type; the casts in get are the only place
 * where each one is matched to its expected type.
 */
public final class DetailedStatsModule_ProvideWeeksStatsPresenter$app_releaseFactory implements Provider {
  private final DetailedStatsModule module;

  private final Provider getSleepListUseCaseProvider;

  private final Provider getSleepCyclesUseCaseProvider;

  private final Provider getSnoresUseCaseProvider;

  private final Provider deleteSleepUseCaseProvider;

  private final Provider schedulerProvider;

  private final Provider navigatorProvider;

  private final Provider prefsProvider;

  private final Provider permissionUtilProvider;

  /**
   * Stores the module and providers in parameter order without invoking any of them.
   */
  public DetailedStatsModule_ProvideWeeksStatsPresenter$app_releaseFactory(DetailedStatsModule module, Provider getSleepListUseCaseProvider, Provider getSleepCyclesUseCaseProvider, Provider getSnoresUseCaseProvider, Provider deleteSleepUseCaseProvider, Provider schedulerProvider, Provider navigatorProvider, Provider prefsProvider, Provider permissionUtilProvider) {
    this.module = module;
    this.getSleepListUseCaseProvider = getSleepListUseCaseProvider;
    this.getSleepCyclesUseCaseProvider = getSleepCyclesUseCaseProvider;
    this.getSnoresUseCaseProvider = getSnoresUseCaseProvider;
    this.deleteSleepUseCaseProvider = deleteSleepUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.prefsProvider = prefsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  /**
   * Each call resolves getSleepListUseCaseProvider first and permissionUtilProvider last, since
   * Java evaluates arguments left to right. If one provider throws, the rest are skipped.
   */
  @Override
  public DetailedStatsContract.Presenter get() {
    // Each cast must match the proxy's parameter type; a provider yielding another type throws
    // ClassCastException here.
    return proxyProvideWeeksStatsPresenter$app_release(module, (GetSleepListUseCase) getSleepListUseCaseProvider.get(), (GetSleepCyclesUserCase) getSleepCyclesUseCaseProvider.get(), (GetSnoresUseCase) getSnoresUseCaseProvider.get(), (DeleteSleepUseCase) deleteSleepUseCaseProvider.get(), (Scheduler) schedulerProvider.get(), (Navigator) navigatorProvider.get(), (InAppPrefs) prefsProvider.get(), (PermissionUtil) permissionUtilProvider.get());
  }

  /**
   * Static alternative to the constructor, with the same parameter order.
   */
  public static DetailedStatsModule_ProvideWeeksStatsPresenter$app_releaseFactory create(DetailedStatsModule module, Provider getSleepListUseCaseProvider, Provider getSleepCyclesUseCaseProvider, Provider getSnoresUseCaseProvider, Provider deleteSleepUseCaseProvider, Provider schedulerProvider, Provider navigatorProvider, Provider prefsProvider, Provider permissionUtilProvider) {
    return new DetailedStatsModule_ProvideWeeksStatsPresenter$app_releaseFactory(module, getSleepListUseCaseProvider, getSleepCyclesUseCaseProvider, getSnoresUseCaseProvider, deleteSleepUseCaseProvider, schedulerProvider, navigatorProvider, prefsProvider, permissionUtilProvider);
  }

  /**
   * Forwards the eight values unchanged and in the same order to the module. A null result makes
   * Preconditions.checkNotNull throw NullPointerException with the shown message instead of
   * returning null.
   */
  public static DetailedStatsContract.Presenter proxyProvideWeeksStatsPresenter$app_release(DetailedStatsModule instance, GetSleepListUseCase getSleepListUseCase, GetSleepCyclesUserCase getSleepCyclesUseCase, GetSnoresUseCase getSnoresUseCase, DeleteSleepUseCase deleteSleepUseCase, Scheduler scheduler, Navigator navigator, InAppPrefs prefs, PermissionUtil permissionUtil) {
    return Preconditions.checkNotNull(instance.provideWeeksStatsPresenter$app_release(getSleepListUseCase, getSleepCyclesUseCase, getSnoresUseCase, deleteSleepUseCase, scheduler, navigator, prefs, permissionUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
