/*
 * Supplies a new SleepNoteMapper on each get() call through DataModule.provideSleepNoteMapper,
 * checking the result for null.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepNoteMapperFactory implements Provider {
    /**
     * The factory is stateless, so create() always hands back this one instance instead of
     * allocating another factory.
     */
    private static final DataModule_ProvideSleepNoteMapperFactory INSTANCE = new DataModule_ProvideSleepNoteMapperFactory();

    @Override
    public SleepNoteMapper get() {
        return proxyProvideSleepNoteMapper();
    }

    public static DataModule_ProvideSleepNoteMapperFactory create() {
        return INSTANCE;
    }

    public static SleepNoteMapper proxyProvideSleepNoteMapper() {
        return (SleepNoteMapper) Preconditions.checkNotNull(DataModule.provideSleepNoteMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
