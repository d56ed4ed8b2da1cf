/*
 * Provides the playlist scheduler through a stateless factory; create always returns the one
 * static instance.
 */
package com.brivirel.gm.di.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ThreadModule_ProvidePlaylistSchedulerFactory
    implements Provider<Scheduler> {
  private static final ThreadModule_ProvidePlaylistSchedulerFactory INSTANCE = new ThreadModule_ProvidePlaylistSchedulerFactory();

  @Override
  public Scheduler get() {
    return proxyProvidePlaylistScheduler();
  }

  public static ThreadModule_ProvidePlaylistSchedulerFactory create() {
    return INSTANCE;
  }

  /**
   * Nothing is cached here: each get or proxy call reaches playlistScheduler, which builds a
   * scheduler on a fresh single-thread executor.
   */
  public static Scheduler proxyProvidePlaylistScheduler() {
    return Preconditions.checkNotNull(ThreadModule.playlistScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
