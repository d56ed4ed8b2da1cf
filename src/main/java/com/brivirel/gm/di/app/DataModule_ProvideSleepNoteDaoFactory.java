/*
 * Supplies SleepNoteDao objects by pulling a SleepNoteMapper from a held Provider and passing it
 * to DataModule.provideSleepNoteDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepNoteDao;
import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepNoteDaoFactory implements Provider {
    private final Provider sleepNoteMapperProvider;

    public DataModule_ProvideSleepNoteDaoFactory(Provider provider) {
        this.sleepNoteMapperProvider = provider;
    }

    @Override
    public SleepNoteDao get() {
        // The provider is asked on every call, so two DAOs share a mapper only if the provider
        // returns the same one each time.
        return proxyProvideSleepNoteDao((SleepNoteMapper) this.sleepNoteMapperProvider.get());
    }

    public static DataModule_ProvideSleepNoteDaoFactory create(Provider provider) {
        return new DataModule_ProvideSleepNoteDaoFactory(provider);
    }

    public static SleepNoteDao proxyProvideSleepNoteDao(SleepNoteMapper sleepNoteMapper) {
        // Throws NullPointerException with this message if the module returns null.
        return (SleepNoteDao) Preconditions.checkNotNull(DataModule.provideSleepNoteDao(sleepNoteMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
