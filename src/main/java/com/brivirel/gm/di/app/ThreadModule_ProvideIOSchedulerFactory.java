/*
 * Exposes ThreadModule's io scheduler as a Provider; create always returns the same stateless
 * instance.
 */
package com.brivirel.gm.di.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ThreadModule_ProvideIOSchedulerFactory
    implements Provider<Scheduler> {
  private static final ThreadModule_ProvideIOSchedulerFactory INSTANCE = new ThreadModule_ProvideIOSchedulerFactory();

  @Override
  public Scheduler get() {
    return proxyProvideIOScheduler();
  }

  public static ThreadModule_ProvideIOSchedulerFactory create() {
    return INSTANCE;
  }

  /**
   * Fails at once with NullPointerException if ioScheduler returns null, instead of passing the
   * null on to the caller.
   */
  public static Scheduler proxyProvideIOScheduler() {
    return Preconditions.checkNotNull(ThreadModule.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
