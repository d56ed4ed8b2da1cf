/*
 * Provides GetPlaylistUseCase from a PlaylistDao via UseCaseModule.getPlaylistUseCase. The same
 * DAO type also feeds the reorder-playlist factory in this package, though each factory holds its
 * own provider reference. get() resolves the DAO per call, while the static proxy takes one
 * directly.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetPlaylistUseCaseFactory implements Provider<GetPlaylistUseCase> {
  private final Provider<PlaylistDao> playlistDaoProvider;

  public UseCaseModule_ProvideGetPlaylistUseCaseFactory(Provider<PlaylistDao> playlistDaoProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
  }

  public static UseCaseModule_ProvideGetPlaylistUseCaseFactory create(
      Provider<PlaylistDao> playlistDaoProvider) {
    return new UseCaseModule_ProvideGetPlaylistUseCaseFactory(playlistDaoProvider);
  }

  public static GetPlaylistUseCase proxyProvideGetPlaylistUseCase(PlaylistDao playlistDao) {
    return Preconditions.checkNotNull(
        UseCaseModule.getPlaylistUseCase(playlistDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetPlaylistUseCase get() {
    // Nothing is memoised, so repeated get() calls rerun the module method.
    return Preconditions.checkNotNull(
        UseCaseModule.getPlaylistUseCase(playlistDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
