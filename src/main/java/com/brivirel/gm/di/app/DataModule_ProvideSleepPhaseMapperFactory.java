/*
 * Supplies a new SleepPhaseMapper on each get() call via DataModule.provideSleepPhaseMapper, and
 * rejects null with a NullPointerException.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepPhaseMapperFactory implements Provider {
    /**
     * One shared factory is enough because it carries no state, and create() returns it every
     * time.
     */
    private static final DataModule_ProvideSleepPhaseMapperFactory INSTANCE = new DataModule_ProvideSleepPhaseMapperFactory();

    @Override
    public SleepPhaseMapper get() {
        return proxyProvideSleepPhaseMapper();
    }

    public static DataModule_ProvideSleepPhaseMapperFactory create() {
        return INSTANCE;
    }

    public static SleepPhaseMapper proxyProvideSleepPhaseMapper() {
        return (SleepPhaseMapper) Preconditions.checkNotNull(DataModule.provideSleepPhaseMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
