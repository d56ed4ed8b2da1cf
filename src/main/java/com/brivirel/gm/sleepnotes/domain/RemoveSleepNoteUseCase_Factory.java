/*
 * Supplies RemoveSleepNoteUseCase instances built from a SleepNoteDao provider, the same DAO type
 * that adding, listing and reordering notes rely on.
 */
package com.brivirel.gm.sleepnotes.domain;

import com.brivirel.gm.data.adapter.dao.SleepNoteDao;

import javax.inject.Provider;

public final class RemoveSleepNoteUseCase_Factory implements Provider<RemoveSleepNoteUseCase> {
  private final Provider<SleepNoteDao> daoProvider;

  public RemoveSleepNoteUseCase_Factory(Provider<SleepNoteDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RemoveSleepNoteUseCase get() {
    // Resolves the DAO and builds a new use case on every call.
    return new RemoveSleepNoteUseCase(daoProvider.get());
  }

  public static RemoveSleepNoteUseCase_Factory create(Provider<SleepNoteDao> daoProvider) {
    return new RemoveSleepNoteUseCase_Factory(daoProvider);
  }
}
