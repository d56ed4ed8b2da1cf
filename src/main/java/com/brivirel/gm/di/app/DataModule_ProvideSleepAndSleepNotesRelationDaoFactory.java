/*
 * Supplies SleepAndSleepNotesRelationDao objects: get() takes a SleepAndSleepNoteRelationMapper
 * from the held Provider and hands it to DataModule.provideSleepAndSleepNotesRelationDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDao;
import com.brivirel.gm.data.adapter.mapper.SleepAndSleepNoteRelationMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepAndSleepNotesRelationDaoFactory implements Provider {
    /**
     * Expected to yield SleepAndSleepNoteRelationMapper instances, such as those from
     * DataModule_ProvideSleepAndSleepNoteRelationMapperFactory; any other type fails the cast in
     * get().
     */
    private final Provider sleepAndSleepNoteRelationMapperProvider;

    public DataModule_ProvideSleepAndSleepNotesRelationDaoFactory(Provider provider) {
        this.sleepAndSleepNoteRelationMapperProvider = provider;
    }

    @Override
    public SleepAndSleepNotesRelationDao get() {
        return proxyProvideSleepAndSleepNotesRelationDao((SleepAndSleepNoteRelationMapper) this.sleepAndSleepNoteRelationMapperProvider.get());
    }

    public static DataModule_ProvideSleepAndSleepNotesRelationDaoFactory create(Provider provider) {
        return new DataModule_ProvideSleepAndSleepNotesRelationDaoFactory(provider);
    }

    public static SleepAndSleepNotesRelationDao proxyProvideSleepAndSleepNotesRelationDao(SleepAndSleepNoteRelationMapper sleepAndSleepNoteRelationMapper) {
        // The module method always returns a new DAO, but checkNotNull still guards the result and
        // throws NullPointerException with this message on null.
        return (SleepAndSleepNotesRelationDao) Preconditions.checkNotNull(DataModule.provideSleepAndSleepNotesRelationDao(sleepAndSleepNoteRelationMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
