/*
 * Supplies PlaylistDao objects by taking a MusicTrackMapper from a held Provider and passing it to
 * DataModule.providePlaylistDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvidePlaylistDaoFactory implements Provider {
    /**
     * Must yield a MusicTrackMapper, because get() casts the raw Provider result and throws
     * ClassCastException for any other type.
     */
    private final Provider musicTrackMapperProvider;

    public DataModule_ProvidePlaylistDaoFactory(Provider provider) {
        this.musicTrackMapperProvider = provider;
    }

    @Override
    public PlaylistDao get() {
        return proxyProvidePlaylistDao((MusicTrackMapper) this.musicTrackMapperProvider.get());
    }

    public static DataModule_ProvidePlaylistDaoFactory create(Provider provider) {
        return new DataModule_ProvidePlaylistDaoFactory(provider);
    }

    public static PlaylistDao proxyProvidePlaylistDao(MusicTrackMapper musicTrackMapper) {
        // A null from the module method becomes a NullPointerException carrying this message
        // instead of reaching the caller.
        return (PlaylistDao) Preconditions.checkNotNull(DataModule.providePlaylistDao(musicTrackMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
