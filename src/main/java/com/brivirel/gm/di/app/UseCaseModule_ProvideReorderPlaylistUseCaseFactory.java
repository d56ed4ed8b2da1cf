/*
 * Supplies ReorderPlaylistUseCase by passing a PlaylistDao to
 * UseCaseModule.reorderPlaylistUseCase, the same DAO type the playlist-reading factory in this
 * package consumes. get() resolves the DAO from the stored provider on each call, while the static
 * proxy builds from a DAO supplied by the caller.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideReorderPlaylistUseCaseFactory implements Provider<ReorderPlaylistUseCase> {
  private final Provider<PlaylistDao> playlistDaoProvider;

  public UseCaseModule_ProvideReorderPlaylistUseCaseFactory(Provider<PlaylistDao> playlistDaoProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
  }

  public static UseCaseModule_ProvideReorderPlaylistUseCaseFactory create(
      Provider<PlaylistDao> playlistDaoProvider) {
    return new UseCaseModule_ProvideReorderPlaylistUseCaseFactory(playlistDaoProvider);
  }

  public static ReorderPlaylistUseCase proxyProvideReorderPlaylistUseCase(PlaylistDao playlistDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.reorderPlaylistUseCase(playlistDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReorderPlaylistUseCase get() {
    // With no caching here, each call reruns the module method and rejects a null result.
    return Preconditions.checkNotNull(
        UseCaseModule.reorderPlaylistUseCase(playlistDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
