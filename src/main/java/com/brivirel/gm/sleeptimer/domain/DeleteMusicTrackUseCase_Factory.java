/*
 * Creates DeleteMusicTrackUseCase objects for injection, each wrapping a PlaylistDao read from the
 * provider stored at construction.
 */
package com.brivirel.gm.sleeptimer.domain;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;

import javax.inject.Provider;

public final class DeleteMusicTrackUseCase_Factory implements Provider {
    private final Provider playlistDaoProvider;

    public DeleteMusicTrackUseCase_Factory(Provider provider) {
        this.playlistDaoProvider = provider;
    }

    public static DeleteMusicTrackUseCase_Factory create(Provider provider) {
        return new DeleteMusicTrackUseCase_Factory(provider);
    }

    @Override // javax.inject.Provider
    public DeleteMusicTrackUseCase get() {
        // The DAO provider is queried on each call, and a fresh use case is returned each time.
        return new DeleteMusicTrackUseCase((PlaylistDao) this.playlistDaoProvider.get());
    }
}
