/*
 * Supplies MusicTrackParcelableMapper objects through
 * DataModule.provideMusicTrackParcelableMapper. It needs no inputs, so the factory is exposed as
 * one shared instance.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideMusicTrackParcelableMapperFactory implements Provider {
    private static final DataModule_ProvideMusicTrackParcelableMapperFactory INSTANCE = new DataModule_ProvideMusicTrackParcelableMapperFactory();

    @Override
    public MusicTrackParcelableMapper get() {
        // Each call reaches the module method, which constructs a new mapper, so callers who want
        // a single mapper must keep the first one.
        return proxyProvideMusicTrackParcelableMapper();
    }

    public static DataModule_ProvideMusicTrackParcelableMapperFactory create() {
        return INSTANCE;
    }

    /**
     * Can be called without a factory instance when the mapper is needed directly.
     */
    public static MusicTrackParcelableMapper proxyProvideMusicTrackParcelableMapper() {
        return (MusicTrackParcelableMapper) Preconditions.checkNotNull(DataModule.provideMusicTrackParcelableMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
