/*
 * Supplies GetSleepCyclesUserCase by passing a SleepCycleDao to
 * UseCaseModule.getSleepCyclesUseCase. The provider given to the constructor is stored and only
 * queried when get() runs, so no DAO is obtained when the factory itself is built. The static
 * proxy skips the provider and builds from a supplied DAO.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.statistic.domain.GetSleepCyclesUserCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetSleepCyclesUserCaseFactory implements Provider<GetSleepCyclesUserCase> {
  private final Provider<SleepCycleDao> sleepCycleDaoProvider;

  public UseCaseModule_ProvideGetSleepCyclesUserCaseFactory(
      Provider<SleepCycleDao> sleepCycleDaoProvider) {
    this.sleepCycleDaoProvider = sleepCycleDaoProvider;
  }

  public static UseCaseModule_ProvideGetSleepCyclesUserCaseFactory create(
      Provider<SleepCycleDao> sleepCycleDaoProvider) {
    return new UseCaseModule_ProvideGetSleepCyclesUserCaseFactory(sleepCycleDaoProvider);
  }

  public static GetSleepCyclesUserCase proxyProvideGetSleepCyclesUserCase(SleepCycleDao sleepCycleDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.getSleepCyclesUseCase(sleepCycleDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetSleepCyclesUserCase get() {
    // Throws NullPointerException with the quoted message if the module returns null.
    return Preconditions.checkNotNull(
        UseCaseModule.getSleepCyclesUseCase(sleepCycleDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
