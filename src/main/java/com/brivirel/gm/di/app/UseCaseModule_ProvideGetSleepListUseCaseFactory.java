/*
 * Builds GetSleepListUseCase from a SleepDao, a SleepAndSleepNotesRelationDao and a SleepNoteDao
 * through UseCaseModule.getSleepListUseCase. The constructor stores one provider per DAO. get()
 * resolves all three and passes them positionally, while the static proxy accepts the three DAOs
 * already resolved. Either path rejects a null result.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepNoteDao;
import com.brivirel.gm.statistic.domain.GetSleepListUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetSleepListUseCaseFactory implements Provider<GetSleepListUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  private final Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider;

  private final Provider<SleepNoteDao> sleepNoteDaoProvider;

  /**
   * The three providers are given in the order SleepDao, relation DAO, SleepNoteDao. Because their
   * generic types differ, a swapped argument fails to compile rather than mis-wiring.
   */
  public UseCaseModule_ProvideGetSleepListUseCaseFactory(Provider<SleepDao> sleepDaoProvider,
      Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider,
      Provider<SleepNoteDao> sleepNoteDaoProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
    this.sleepAndSleepNotesRelationDaoProvider = sleepAndSleepNotesRelationDaoProvider;
    this.sleepNoteDaoProvider = sleepNoteDaoProvider;
  }

  public static UseCaseModule_ProvideGetSleepListUseCaseFactory create(
      Provider<SleepDao> sleepDaoProvider,
      Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider,
      Provider<SleepNoteDao> sleepNoteDaoProvider) {
    return new UseCaseModule_ProvideGetSleepListUseCaseFactory(sleepDaoProvider, sleepAndSleepNotesRelationDaoProvider, sleepNoteDaoProvider);
  }

  public static GetSleepListUseCase proxyProvideGetSleepListUseCase(SleepDao sleepDao,
      SleepAndSleepNotesRelationDao sleepAndSleepNotesRelationDao, SleepNoteDao sleepNoteDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.getSleepListUseCase(sleepDao, sleepAndSleepNotesRelationDao, sleepNoteDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetSleepListUseCase get() {
    // All three DAOs are fetched on each call, left to right, before the module method runs. An
    // exception from any provider aborts the build.
    return Preconditions.checkNotNull(
        UseCaseModule.getSleepListUseCase(sleepDaoProvider.get(), sleepAndSleepNotesRelationDaoProvider.get(), sleepNoteDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
