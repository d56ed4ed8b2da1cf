/*
 * Provides DeleteMusicTrackUseCase: each get asks the injected Provider for a PlaylistDao and
 * builds a new use case around it through UseCaseModule.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideDeleteMusicTrackUseCaseFactory
    implements Provider<DeleteMusicTrackUseCase> {
  /**
   * Queried per get, so creating this factory does not build a PlaylistDao.
   */
  private final Provider<PlaylistDao> daoProvider;

  public UseCaseModule_ProvideDeleteMusicTrackUseCaseFactory(Provider<PlaylistDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DeleteMusicTrackUseCase get() {
    return proxyProvideDeleteMusicTrackUseCase(daoProvider.get());
  }

  public static UseCaseModule_ProvideDeleteMusicTrackUseCaseFactory create(
      Provider<PlaylistDao> daoProvider) {
    return new UseCaseModule_ProvideDeleteMusicTrackUseCaseFactory(daoProvider);
  }

  /**
   * Static path for callers that already hold a PlaylistDao; a null result from the module throws
   * NullPointerException with the given message.
   */
  public static DeleteMusicTrackUseCase proxyProvideDeleteMusicTrackUseCase(PlaylistDao dao) {
    return Preconditions.checkNotNull(UseCaseModule.deleteMusicTrackUseCase(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
