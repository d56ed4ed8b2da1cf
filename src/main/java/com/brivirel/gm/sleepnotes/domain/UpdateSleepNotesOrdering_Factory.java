/*
 * Supplies UpdateSleepNotesOrdering instances, passing a SleepNoteDao resolved from the stored
 * provider to each one.
 */
package com.brivirel.gm.sleepnotes.domain;

import com.brivirel.gm.data.adapter.dao.SleepNoteDao;

import javax.inject.Provider;

public final class UpdateSleepNotesOrdering_Factory implements Provider<UpdateSleepNotesOrdering> {
  private final Provider<SleepNoteDao> daoProvider;

  public UpdateSleepNotesOrdering_Factory(Provider<SleepNoteDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public UpdateSleepNotesOrdering get() {
    // Nothing is cached; each call resolves the provider and constructs a new ordering object.
    return new UpdateSleepNotesOrdering(daoProvider.get());
  }

  public static UpdateSleepNotesOrdering_Factory create(Provider<SleepNoteDao> daoProvider) {
    return new UpdateSleepNotesOrdering_Factory(daoProvider);
  }
}
