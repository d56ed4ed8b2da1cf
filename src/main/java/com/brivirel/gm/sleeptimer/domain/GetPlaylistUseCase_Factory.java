/*
 * Hands out GetPlaylistUseCase objects, each created with a PlaylistDao obtained from the stored
 * provider at the moment get runs.
 */
package com.brivirel.gm.sleeptimer.domain;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;

import javax.inject.Provider;

public final class GetPlaylistUseCase_Factory implements Provider {
    private final Provider playlistDaoProvider;

    public GetPlaylistUseCase_Factory(Provider provider) {
        this.playlistDaoProvider = provider;
    }

    public static GetPlaylistUseCase_Factory create(Provider provider) {
        return new GetPlaylistUseCase_Factory(provider);
    }

    @Override // javax.inject.Provider
    public GetPlaylistUseCase get() {
        // A new use case is built on every call rather than reused.
        return new GetPlaylistUseCase((PlaylistDao) this.playlistDaoProvider.get());
    }
}
