/*
 * Supplies AddTracksUseCase instances on demand, each built around a PlaylistDao taken from the
 * single provider given to the constructor.
 */
package com.brivirel.gm.sleeptimer.domain;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;

import javax.inject.Provider;

public final class AddTracksUseCase_Factory implements Provider {
    private final Provider playlistDaoProvider;

    public AddTracksUseCase_Factory(Provider provider) {
        this.playlistDaoProvider = provider;
    }

    public static AddTracksUseCase_Factory create(Provider provider) {
        return new AddTracksUseCase_Factory(provider);
    }

    @Override // javax.inject.Provider
    public AddTracksUseCase get() {
        // No instance is kept, so every call returns a new use case.
        return new AddTracksUseCase((PlaylistDao) this.playlistDaoProvider.get());
    }
}
