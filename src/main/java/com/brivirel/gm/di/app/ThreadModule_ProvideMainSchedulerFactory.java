/*
 * Provides the Android main-thread scheduler through a stateless Provider singleton that create
 * always returns.
 */
package com.brivirel.gm.di.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ThreadModule_ProvideMainSchedulerFactory
    implements Provider<Scheduler> {
  private static final ThreadModule_ProvideMainSchedulerFactory INSTANCE = new ThreadModule_ProvideMainSchedulerFactory();

  @Override
  public Scheduler get() {
    return proxyProvideMainScheduler();
  }

  public static ThreadModule_ProvideMainSchedulerFactory create() {
    return INSTANCE;
  }

  /**
   * get delegates here, so callers holding the Provider and callers using this static method reach
   * the same null-checked code path.
   */
  public static Scheduler proxyProvideMainScheduler() {
    return Preconditions.checkNotNull(ThreadModule.mainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
