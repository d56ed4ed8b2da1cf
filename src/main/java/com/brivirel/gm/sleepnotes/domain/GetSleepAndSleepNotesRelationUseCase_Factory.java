/*
 * Supplies GetSleepAndSleepNotesRelationUseCase instances built from a
 * SleepAndSleepNotesRelationDao provider, the same DAO type used by the factories that add and
 * remove a note on a sleep.
 */
package com.brivirel.gm.sleepnotes.domain;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;

import javax.inject.Provider;

public final class GetSleepAndSleepNotesRelationUseCase_Factory implements Provider<GetSleepAndSleepNotesRelationUseCase> {
    private final Provider<SleepAndSleepNotesRelationDao> daoProvider;

    public GetSleepAndSleepNotesRelationUseCase_Factory(Provider<SleepAndSleepNotesRelationDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public GetSleepAndSleepNotesRelationUseCase get() {
        return new GetSleepAndSleepNotesRelationUseCase(daoProvider.get());
    }

    /**
     * Static equivalent of the constructor; it stores the provider without resolving it, so the
     * DAO is first requested inside get().
     */
    public static GetSleepAndSleepNotesRelationUseCase_Factory create(Provider<SleepAndSleepNotesRelationDao> daoProvider) {
        return new GetSleepAndSleepNotesRelationUseCase_Factory(daoProvider);
    }
}
