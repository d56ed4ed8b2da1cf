/*
 * Supplies AddSleepNoteUseCase instances, each built around a SleepNoteDao fetched from the stored
 * provider.
 */
package com.brivirel.gm.sleepnotes.domain;

import com.brivirel.gm.data.adapter.dao.SleepNoteDao;

import javax.inject.Provider;

public final class AddSleepNoteUseCase_Factory implements Provider<AddSleepNoteUseCase> {
  private final Provider<SleepNoteDao> daoProvider;

  public AddSleepNoteUseCase_Factory(Provider<SleepNoteDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AddSleepNoteUseCase get() {
    // Each call asks the provider again; whether the DAO is shared between use cases is up to that
    // provider.
    return new AddSleepNoteUseCase(daoProvider.get());
  }

  public static AddSleepNoteUseCase_Factory create(Provider<SleepNoteDao> daoProvider) {
    return new AddSleepNoteUseCase_Factory(daoProvider);
  }
}
