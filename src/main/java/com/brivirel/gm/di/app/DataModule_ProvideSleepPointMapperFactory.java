/*
 * Supplies SleepPointMapper objects through DataModule.provideSleepPointMapper; each get() call
 * builds a new mapper and checks it for null.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepPointMapperFactory implements Provider {
    /**
     * Holds no state, so create() returns this single instance rather than allocating one per
     * caller.
     */
    private static final DataModule_ProvideSleepPointMapperFactory INSTANCE = new DataModule_ProvideSleepPointMapperFactory();

    @Override
    public SleepPointMapper get() {
        return proxyProvideSleepPointMapper();
    }

    public static DataModule_ProvideSleepPointMapperFactory create() {
        return INSTANCE;
    }

    public static SleepPointMapper proxyProvideSleepPointMapper() {
        return (SleepPointMapper) Preconditions.checkNotNull(DataModule.provideSleepPointMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
