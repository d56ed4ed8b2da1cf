/*
 * Supplies a UserMusicSourceFactory built from a playlist DAO, two schedulers and a permission
 * helper. get resolves all four providers on each call and passes them to
 * SleepTimerModule.createUserMusicSourceFactory, which constructs a new factory with them in the
 * same order. The static proxy is the path for callers that already hold the values.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.sleeptimer.impl.provider.UserMusicSourceFactory;
import com.brivirel.gm.util.PermissionUtil;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SleepTimerModule_ProvideUserMusicSourceFactoryFactory implements Provider<UserMusicSourceFactory> {
  private final Provider<PlaylistDao> playlistDao;

  /**
   * ioScheduler and mainScheduler are both Provider<Scheduler>. Nothing but their position in the
   * constructor and in create keeps them apart, so wiring code must pass them in that order.
   */
  private final Provider<Scheduler> ioScheduler;

  private final Provider<Scheduler> mainScheduler;

  private final Provider<PermissionUtil> permissionUtil;

  public SleepTimerModule_ProvideUserMusicSourceFactoryFactory(Provider<PlaylistDao> playlistDao,
      Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler,
      Provider<PermissionUtil> permissionUtil) {
    this.playlistDao = playlistDao;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.permissionUtil = permissionUtil;
  }

  @Override
  public UserMusicSourceFactory get() {
    // The I/O scheduler is resolved and passed before the main scheduler. Reversing these two
    // would compile but give the source factory the wrong threads.
    return proxyProvideUserMusicSourceFactory(playlistDao.get(), ioScheduler.get(), mainScheduler.get(), permissionUtil.get());
  }

  public static SleepTimerModule_ProvideUserMusicSourceFactoryFactory create(
      Provider<PlaylistDao> playlistDao, Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler, Provider<PermissionUtil> permissionUtil) {
    return new SleepTimerModule_ProvideUserMusicSourceFactoryFactory(playlistDao, ioScheduler, mainScheduler, permissionUtil);
  }

  public static UserMusicSourceFactory proxyProvideUserMusicSourceFactory(PlaylistDao playlistDao,
      Scheduler ioScheduler, Scheduler mainScheduler, PermissionUtil permissionUtil) {
    // createUserMusicSourceFactory returns the result of new, so this check only enforces the
    // general non-null contract for the delegate.
    return Preconditions.checkNotNull(SleepTimerModule.createUserMusicSourceFactory(playlistDao, ioScheduler, mainScheduler, permissionUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
