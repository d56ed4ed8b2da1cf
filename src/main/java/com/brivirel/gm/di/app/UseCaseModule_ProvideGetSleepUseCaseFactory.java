/*
 * Supplies GetSleepUseCase by handing a SleepDao, a SleepAndSleepNotesRelationDao and a
 * SleepNoteDao to UseCaseModule.getSleepUseCase. It takes the same three inputs as the sleep-list
 * factory in this package but calls a different module method. get() draws each DAO from its
 * stored provider at call time, while the static proxy builds from DAOs passed in.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepNoteDao;
import com.brivirel.gm.statistic.domain.GetSleepUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetSleepUseCaseFactory implements Provider<GetSleepUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  private final Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider;

  private final Provider<SleepNoteDao> sleepNoteDaoProvider;

  /**
   * Only provider references are kept here, and no DAO is obtained until get() runs.
   */
  public UseCaseModule_ProvideGetSleepUseCaseFactory(Provider<SleepDao> sleepDaoProvider,
      Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider,
      Provider<SleepNoteDao> sleepNoteDaoProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
    this.sleepAndSleepNotesRelationDaoProvider = sleepAndSleepNotesRelationDaoProvider;
    this.sleepNoteDaoProvider = sleepNoteDaoProvider;
  }

  public static UseCaseModule_ProvideGetSleepUseCaseFactory create(
      Provider<SleepDao> sleepDaoProvider,
      Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider,
      Provider<SleepNoteDao> sleepNoteDaoProvider) {
    return new UseCaseModule_ProvideGetSleepUseCaseFactory(sleepDaoProvider, sleepAndSleepNotesRelationDaoProvider, sleepNoteDaoProvider);
  }

  public static GetSleepUseCase proxyProvideGetSleepUseCase(SleepDao sleepDao,
      SleepAndSleepNotesRelationDao sleepAndSleepNotesRelationDao, SleepNoteDao sleepNoteDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.getSleepUseCase(sleepDao, sleepAndSleepNotesRelationDao, sleepNoteDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetSleepUseCase get() {
    // Each get() resolves the three providers again and rebuilds through the module. Any sharing
    // of DAOs or use cases therefore depends on how those providers and the module behave.
    return Preconditions.checkNotNull(
        UseCaseModule.getSleepUseCase(sleepDaoProvider.get(), sleepAndSleepNotesRelationDaoProvider.get(), sleepNoteDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
