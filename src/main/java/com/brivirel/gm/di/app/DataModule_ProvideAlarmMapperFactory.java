/*
 * Supplies a fresh AlarmMapper on each get() call through DataModule.provideAlarmMapper, with a
 * null check on the result.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.AlarmMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideAlarmMapperFactory implements Provider {
    /**
     * The factory holds no state, so this one shared instance serves every create() call.
     */
    private static final DataModule_ProvideAlarmMapperFactory INSTANCE = new DataModule_ProvideAlarmMapperFactory();

    @Override
    public AlarmMapper get() {
        return proxyProvideAlarmMapper();
    }

    public static DataModule_ProvideAlarmMapperFactory create() {
        return INSTANCE;
    }

    public static AlarmMapper proxyProvideAlarmMapper() {
        return (AlarmMapper) Preconditions.checkNotNull(DataModule.provideAlarmMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
