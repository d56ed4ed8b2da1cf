/*
 * Supplies SleepAndSleepNoteRelationMapper objects via
 * DataModule.provideSleepAndSleepNoteRelationMapper. That method takes no inputs, so the factory
 * itself is one shared instance.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.SleepAndSleepNoteRelationMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepAndSleepNoteRelationMapperFactory implements Provider {
    private static final DataModule_ProvideSleepAndSleepNoteRelationMapperFactory INSTANCE = new DataModule_ProvideSleepAndSleepNoteRelationMapperFactory();

    @Override
    public SleepAndSleepNoteRelationMapper get() {
        // Delegates to the static method, so get() and a direct proxy call produce the same kind
        // of new mapper under the same null check.
        return proxyProvideSleepAndSleepNoteRelationMapper();
    }

    public static DataModule_ProvideSleepAndSleepNoteRelationMapperFactory create() {
        return INSTANCE;
    }

    public static SleepAndSleepNoteRelationMapper proxyProvideSleepAndSleepNoteRelationMapper() {
        return (SleepAndSleepNoteRelationMapper) Preconditions.checkNotNull(DataModule.provideSleepAndSleepNoteRelationMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
