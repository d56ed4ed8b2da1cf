/*
 * Builds a RemoveTemporaryTracksUseCase around a PlaylistDao taken from the stored provider. The
 * DAO is resolved once per get() call, and each call returns a new use case instance.
 */
package com.brivirel.gm.trackingscreen.domain;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;

import javax.inject.Provider;

public final class RemoveTemporaryTracksUseCase_Factory implements Provider<RemoveTemporaryTracksUseCase> {
  private final Provider<PlaylistDao> playlistDaoProvider;

  public RemoveTemporaryTracksUseCase_Factory(Provider<PlaylistDao> playlistDaoProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
  }

  @Override
  public RemoveTemporaryTracksUseCase get() {
    return new RemoveTemporaryTracksUseCase(playlistDaoProvider.get());
  }

  /**
   * Static shortcut that only forwards the provider to the constructor.
   */
  public static RemoveTemporaryTracksUseCase_Factory create(
      Provider<PlaylistDao> playlistDaoProvider) {
    return new RemoveTemporaryTracksUseCase_Factory(playlistDaoProvider);
  }
}
