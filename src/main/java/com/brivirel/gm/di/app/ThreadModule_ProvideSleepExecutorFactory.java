/*
 * Provides the sleep executor through a Provider singleton;
 * ThreadModule_ProvideSleepControlSchedulerFactory takes a Provider of this same Executor type.
 */
package com.brivirel.gm.di.app;

import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ThreadModule_ProvideSleepExecutorFactory
    implements Provider<Executor> {
  private static final ThreadModule_ProvideSleepExecutorFactory INSTANCE = new ThreadModule_ProvideSleepExecutorFactory();

  @Override
  public Executor get() {
    return proxyProvideSleepExecutor();
  }

  public static ThreadModule_ProvideSleepExecutorFactory create() {
    return INSTANCE;
  }

  /**
   * Each call yields a new single-thread executor, because ThreadModule.sleepExecutor creates one
   * on every call.
   */
  public static Executor proxyProvideSleepExecutor() {
    return Preconditions.checkNotNull(ThreadModule.sleepExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
