/*
 * Supplies ReorderPlaylistUseCase instances for injection, each given a PlaylistDao pulled from
 * the provider stored by the constructor.
 */
package com.brivirel.gm.sleeptimer.domain;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;

import javax.inject.Provider;

public final class ReorderPlaylistUseCase_Factory implements Provider {
    private final Provider playlistDaoProvider;

    public ReorderPlaylistUseCase_Factory(Provider provider) {
        this.playlistDaoProvider = provider;
    }

    public static ReorderPlaylistUseCase_Factory create(Provider provider) {
        return new ReorderPlaylistUseCase_Factory(provider);
    }

    @Override // javax.inject.Provider
    public ReorderPlaylistUseCase get() {
        // The provider is asked again on every call, so each caller receives its own use case.
        return new ReorderPlaylistUseCase((PlaylistDao) this.playlistDaoProvider.get());
    }
}
