/*
 * Provides GetPlaylistSizeUseCase instances built from a PlaylistDao, which comes from the one
 * provider this factory holds.
 */
package com.brivirel.gm.sleeptimer.domain;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;

import javax.inject.Provider;

public final class GetPlaylistSizeUseCase_Factory implements Provider {
    private final Provider playlistDaoProvider;

    public GetPlaylistSizeUseCase_Factory(Provider provider) {
        this.playlistDaoProvider = provider;
    }

    public static GetPlaylistSizeUseCase_Factory create(Provider provider) {
        return new GetPlaylistSizeUseCase_Factory(provider);
    }

    @Override // javax.inject.Provider
    public GetPlaylistSizeUseCase get() {
        // Each call fetches the DAO again and builds a separate use case; no result is cached
        // here.
        return new GetPlaylistSizeUseCase((PlaylistDao) this.playlistDaoProvider.get());
    }
}
