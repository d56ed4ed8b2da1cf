/*
 * Provides the sleep tracking scheduler through a stateless Provider whose create always returns
 * the same instance.
 */
package com.brivirel.gm.di.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ThreadModule_ProvideSleepTrackingSchedulerFactory
    implements Provider<Scheduler> {
  private static final ThreadModule_ProvideSleepTrackingSchedulerFactory INSTANCE = new ThreadModule_ProvideSleepTrackingSchedulerFactory();

  @Override
  public Scheduler get() {
    return proxyProvideSleepTrackingScheduler();
  }

  public static ThreadModule_ProvideSleepTrackingSchedulerFactory create() {
    return INSTANCE;
  }

  /**
   * Not cached: every call reaches sleepTrackingScheduler, which wraps a newly created
   * single-thread executor, and a null result throws NullPointerException.
   */
  public static Scheduler proxyProvideSleepTrackingScheduler() {
    return Preconditions.checkNotNull(ThreadModule.sleepTrackingScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
