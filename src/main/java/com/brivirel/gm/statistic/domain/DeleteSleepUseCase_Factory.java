/*
 * Builds DeleteSleepUseCase instances for dependency injection from two DAO providers and a
 * provider of DeleteAllSleepSnoresUseCase. Each get call pulls one value from each provider and
 * builds a new use case.
 */
package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;

import javax.inject.Provider;

public final class DeleteSleepUseCase_Factory implements Provider<DeleteSleepUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  private final Provider<SleepCycleDao> sleepCycleDaoProvider;

  /**
   * The delete-all use case arrives through its own provider, so it is built or fetched when get
   * runs, not when this factory is made.
   */
  private final Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider;

  public DeleteSleepUseCase_Factory(Provider<SleepDao> sleepDaoProvider,
      Provider<SleepCycleDao> sleepCycleDaoProvider,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
    this.sleepCycleDaoProvider = sleepCycleDaoProvider;
    this.deleteAllSleepSnoresUseCaseProvider = deleteAllSleepSnoresUseCaseProvider;
  }

  @Override
  public DeleteSleepUseCase get() {
    return new DeleteSleepUseCase(
        sleepDaoProvider.get(),
        sleepCycleDaoProvider.get(),
        deleteAllSleepSnoresUseCaseProvider.get());
  }

  public static DeleteSleepUseCase_Factory create(Provider<SleepDao> sleepDaoProvider,
      Provider<SleepCycleDao> sleepCycleDaoProvider,
      Provider<DeleteAllSleepSnoresUseCase> deleteAllSleepSnoresUseCaseProvider) {
    return new DeleteSleepUseCase_Factory(sleepDaoProvider, sleepCycleDaoProvider,
        deleteAllSleepSnoresUseCaseProvider);
  }
}
