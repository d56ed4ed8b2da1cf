/*
 * Supplies a new SleepMapper on each get() call via DataModule.provideSmartSleepMapper, rejecting
 * a null result.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.SleepMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSmartSleepMapperFactory implements Provider {
    /**
     * The factory is stateless, so this one instance is shared and returned by every create()
     * call.
     */
    private static final DataModule_ProvideSmartSleepMapperFactory INSTANCE = new DataModule_ProvideSmartSleepMapperFactory();

    @Override
    public SleepMapper get() {
        return proxyProvideSmartSleepMapper();
    }

    public static DataModule_ProvideSmartSleepMapperFactory create() {
        return INSTANCE;
    }

    public static SleepMapper proxyProvideSmartSleepMapper() {
        return (SleepMapper) Preconditions.checkNotNull(DataModule.provideSmartSleepMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
