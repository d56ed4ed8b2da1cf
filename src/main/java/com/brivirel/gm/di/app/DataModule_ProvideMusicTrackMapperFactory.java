/*
 * Supplies a new MusicTrackMapper on each get() call via DataModule.provideMusicTrackMapper, and
 * throws NullPointerException on a null result.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideMusicTrackMapperFactory implements Provider {
    /**
     * One shared instance is enough because the factory has no fields apart from this constant.
     */
    private static final DataModule_ProvideMusicTrackMapperFactory INSTANCE = new DataModule_ProvideMusicTrackMapperFactory();

    @Override
    public MusicTrackMapper get() {
        return proxyProvideMusicTrackMapper();
    }

    public static DataModule_ProvideMusicTrackMapperFactory create() {
        return INSTANCE;
    }

    public static MusicTrackMapper proxyProvideMusicTrackMapper() {
        return (MusicTrackMapper) Preconditions.checkNotNull(DataModule.provideMusicTrackMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
