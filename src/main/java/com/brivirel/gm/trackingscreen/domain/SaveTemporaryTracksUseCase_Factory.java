/*
 * Builds a SaveTemporaryTracksUseCase around a PlaylistDao taken from the stored provider. The DAO
 * is resolved on each get() call, and each call returns a new use case instance.
 */
package com.brivirel.gm.trackingscreen.domain;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;

import javax.inject.Provider;

public final class SaveTemporaryTracksUseCase_Factory implements Provider<SaveTemporaryTracksUseCase> {
  private final Provider<PlaylistDao> playlistDaoProvider;

  public SaveTemporaryTracksUseCase_Factory(Provider<PlaylistDao> playlistDaoProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
  }

  @Override
  public SaveTemporaryTracksUseCase get() {
    return new SaveTemporaryTracksUseCase(playlistDaoProvider.get());
  }

  public static SaveTemporaryTracksUseCase_Factory create(
      Provider<PlaylistDao> playlistDaoProvider) {
    return new SaveTemporaryTracksUseCase_Factory(playlistDaoProvider);
  }
}
