/*
 * A Provider that builds a new PlaylistDaoImpl on each get() call. It fetches the MusicTrackMapper
 * from trackMapperProvider at that moment and keeps only that provider.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;

import javax.inject.Provider;

public final class PlaylistDaoImpl_Factory implements Provider {
    private final Provider trackMapperProvider;

    public PlaylistDaoImpl_Factory(Provider trackMapperProvider) {
        this.trackMapperProvider = trackMapperProvider;
    }

    public static PlaylistDaoImpl_Factory create(Provider trackMapperProvider) {
        return new PlaylistDaoImpl_Factory(trackMapperProvider);
    }

    @Override
    public PlaylistDaoImpl get() {
        return new PlaylistDaoImpl((MusicTrackMapper) this.trackMapperProvider.get());
    }
}
