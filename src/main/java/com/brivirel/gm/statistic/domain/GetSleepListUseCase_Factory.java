/*
 * Builds GetSleepListUseCase instances for dependency injection. Each get call asks each of the
 * three DAO providers for one value and passes the results to the constructor, so every call
 * returns a new use case. Whether the DAOs are shared depends on the providers.
 */
package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepNoteDao;

import javax.inject.Provider;

public final class GetSleepListUseCase_Factory implements Provider<GetSleepListUseCase> {
  private final Provider<SleepDao> sleepDaoProvider;

  private final Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider;

  private final Provider<SleepNoteDao> sleepNoteDaoProvider;

  public GetSleepListUseCase_Factory(Provider<SleepDao> sleepDaoProvider,
      Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider,
      Provider<SleepNoteDao> sleepNoteDaoProvider) {
    this.sleepDaoProvider = sleepDaoProvider;
    this.sleepAndSleepNotesRelationDaoProvider = sleepAndSleepNotesRelationDaoProvider;
    this.sleepNoteDaoProvider = sleepNoteDaoProvider;
  }

  @Override
  public GetSleepListUseCase get() {
    // The argument order must match the constructor: the sleep DAO, then the sleep and sleep-notes
    // relation DAO, then the sleep note DAO.
    return new GetSleepListUseCase(
        sleepDaoProvider.get(),
        sleepAndSleepNotesRelationDaoProvider.get(),
        sleepNoteDaoProvider.get());
  }

  /**
   * Same as the constructor; nothing is cached.
   */
  public static GetSleepListUseCase_Factory create(Provider<SleepDao> sleepDaoProvider,
      Provider<SleepAndSleepNotesRelationDao> sleepAndSleepNotesRelationDaoProvider,
      Provider<SleepNoteDao> sleepNoteDaoProvider) {
    return new GetSleepListUseCase_Factory(sleepDaoProvider, sleepAndSleepNotesRelationDaoProvider,
        sleepNoteDaoProvider);
  }
}
