/*
 * Provides AddTracksUseCase by looking up a PlaylistDao from the injected Provider on each get and
 * building a new use case from it.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.sleeptimer.domain.AddTracksUseCase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideAddNewTracksUseCaseFactory
    implements Provider<AddTracksUseCase> {
  /**
   * Kept as a Provider, so the DAO is fetched only when a use case is requested.
   */
  private final Provider<PlaylistDao> daoProvider;

  public UseCaseModule_ProvideAddNewTracksUseCaseFactory(Provider<PlaylistDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AddTracksUseCase get() {
    return proxyProvideAddNewTracksUseCase(daoProvider.get());
  }

  public static UseCaseModule_ProvideAddNewTracksUseCaseFactory create(
      Provider<PlaylistDao> daoProvider) {
    return new UseCaseModule_ProvideAddNewTracksUseCaseFactory(daoProvider);
  }

  /**
   * Static entry that skips the Provider; a null from addTracksUseCase throws NullPointerException
   * here.
   */
  public static AddTracksUseCase proxyProvideAddNewTracksUseCase(PlaylistDao dao) {
    return Preconditions.checkNotNull(UseCaseModule.addTracksUseCase(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
