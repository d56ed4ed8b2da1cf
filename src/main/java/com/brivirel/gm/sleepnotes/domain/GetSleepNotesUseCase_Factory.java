/*
 * Supplies GetSleepNotesUseCase instances wrapping a SleepNoteDao that is resolved from its
 * provider at each request.
 */
package com.brivirel.gm.sleepnotes.domain;

import com.brivirel.gm.data.adapter.dao.SleepNoteDao;

import javax.inject.Provider;

public final class GetSleepNotesUseCase_Factory implements Provider<GetSleepNotesUseCase> {
  private final Provider<SleepNoteDao> daoProvider;

  public GetSleepNotesUseCase_Factory(Provider<SleepNoteDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public GetSleepNotesUseCase get() {
    return new GetSleepNotesUseCase(daoProvider.get());
  }

  /**
   * Static equivalent of the constructor; the DAO is not resolved until get() is called.
   */
  public static GetSleepNotesUseCase_Factory create(Provider<SleepNoteDao> daoProvider) {
    return new GetSleepNotesUseCase_Factory(daoProvider);
  }
}
