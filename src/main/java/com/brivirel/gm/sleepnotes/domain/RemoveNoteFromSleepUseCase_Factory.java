/*
 * Supplies RemoveNoteFromSleepUseCase instances, each receiving a SleepAndSleepNotesRelationDao
 * obtained from the stored provider when get() runs.
 */
package com.brivirel.gm.sleepnotes.domain;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;

import javax.inject.Provider;

public final class RemoveNoteFromSleepUseCase_Factory implements Provider<RemoveNoteFromSleepUseCase> {
  private final Provider<SleepAndSleepNotesRelationDao> daoProvider;

  public RemoveNoteFromSleepUseCase_Factory(Provider<SleepAndSleepNotesRelationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RemoveNoteFromSleepUseCase get() {
    // No instance is cached, so each call builds a new use case around whatever DAO the provider
    // returns.
    return new RemoveNoteFromSleepUseCase(daoProvider.get());
  }

  public static RemoveNoteFromSleepUseCase_Factory create(
      Provider<SleepAndSleepNotesRelationDao> daoProvider) {
    return new RemoveNoteFromSleepUseCase_Factory(daoProvider);
  }
}
