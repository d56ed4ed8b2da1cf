/*
 * Builds DetailedStatsPresenter instances for dependency injection. The factory keeps one
 * javax.inject.Provider for each constructor parameter, and the static create only wraps the
 * constructor. Each get call asks every provider for a value and passes the values on in the
 * constructor's parameter order. Because the values are fetched on every call, each get returns a
 * new presenter. Whether the use cases, scheduler and helpers inside it are shared between
 * presenters depends on how each provider is set up.
 */
package com.brivirel.gm.statistic.adapter;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.statistic.domain.DeleteSleepUseCase;
import com.brivirel.gm.statistic.domain.GetSleepCyclesUserCase;
import com.brivirel.gm.statistic.domain.GetSleepListUseCase;
import com.brivirel.gm.statistic.domain.GetSnoresUseCase;
import com.brivirel.gm.util.PermissionUtil;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DetailedStatsPresenter_Factory implements Provider<DetailedStatsPresenter> {
  private final Provider<GetSleepListUseCase> getSleepListUseCaseProvider;

  private final Provider<GetSleepCyclesUserCase> getSleepCyclesUserCaseProvider;

  private final Provider<GetSnoresUseCase> getSnoresUseCaseProvider;

  private final Provider<DeleteSleepUseCase> deleteSleepUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<InAppPrefs> inAppPrefsProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  /**
   * The providers are stored without being called, so nothing is built until get runs. None are
   * checked for null here, so a null provider shows up only as a NullPointerException inside get.
   */
  public DetailedStatsPresenter_Factory(Provider<GetSleepListUseCase> getSleepListUseCaseProvider,
      Provider<GetSleepCyclesUserCase> getSleepCyclesUserCaseProvider,
      Provider<GetSnoresUseCase> getSnoresUseCaseProvider,
      Provider<DeleteSleepUseCase> deleteSleepUseCaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<Navigator> navigatorProvider,
      Provider<InAppPrefs> inAppPrefsProvider, Provider<PermissionUtil> permissionUtilProvider) {
    this.getSleepListUseCaseProvider = getSleepListUseCaseProvider;
    this.getSleepCyclesUserCaseProvider = getSleepCyclesUserCaseProvider;
    this.getSnoresUseCaseProvider = getSnoresUseCaseProvider;
    this.deleteSleepUseCaseProvider = deleteSleepUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.permissionUtilProvider = permissionUtilProvider;
  }

  @Override
  public DetailedStatsPresenter get() {
    // The argument order must match DetailedStatsPresenter's constructor: sleep list, cycles,
    // snores, delete, scheduler, navigator, prefs and then permission util. There is only one
    // Scheduler provider here, so no two arguments share a type.
    return new DetailedStatsPresenter(
        getSleepListUseCaseProvider.get(),
        getSleepCyclesUserCaseProvider.get(),
        getSnoresUseCaseProvider.get(),
        deleteSleepUseCaseProvider.get(),
        schedulerProvider.get(),
        navigatorProvider.get(),
        inAppPrefsProvider.get(),
        permissionUtilProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It caches nothing, so two create calls with
   * the same providers give two independent factories.
   */
  public static DetailedStatsPresenter_Factory create(
      Provider<GetSleepListUseCase> getSleepListUseCaseProvider,
      Provider<GetSleepCyclesUserCase> getSleepCyclesUserCaseProvider,
      Provider<GetSnoresUseCase> getSnoresUseCaseProvider,
      Provider<DeleteSleepUseCase> deleteSleepUseCaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<Navigator> navigatorProvider,
      Provider<InAppPrefs> inAppPrefsProvider, Provider<PermissionUtil> permissionUtilProvider) {
    return new DetailedStatsPresenter_Factory(getSleepListUseCaseProvider,
        getSleepCyclesUserCaseProvider, getSnoresUseCaseProvider, deleteSleepUseCaseProvider,
        schedulerProvider, navigatorProvider, inAppPrefsProvider, permissionUtilProvider);
  }
}
