/*
 * Supplies AddNoteToSleepUseCase instances by resolving a SleepAndSleepNotesRelationDao provider
 * on each request.
 */
package com.brivirel.gm.sleepnotes.domain;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;

import javax.inject.Provider;

public final class AddNoteToSleepUseCase_Factory implements Provider<AddNoteToSleepUseCase> {
  private final Provider<SleepAndSleepNotesRelationDao> daoProvider;

  public AddNoteToSleepUseCase_Factory(Provider<SleepAndSleepNotesRelationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AddNoteToSleepUseCase get() {
    // The DAO is looked up only here, at request time, and passed as the use case's sole
    // constructor argument.
    return new AddNoteToSleepUseCase(daoProvider.get());
  }

  public static AddNoteToSleepUseCase_Factory create(
      Provider<SleepAndSleepNotesRelationDao> daoProvider) {
    return new AddNoteToSleepUseCase_Factory(daoProvider);
  }
}
