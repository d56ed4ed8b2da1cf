/*
 * Builds the sleep control scheduler from an executor obtained through an injected Provider.
 * Unlike the stateless factories, it holds that provider, so each create call makes a new factory
 * object.
 */
package com.brivirel.gm.di.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ThreadModule_ProvideSleepControlSchedulerFactory
    implements Provider<Scheduler> {
  /**
   * Queried on every get, so the executor behind the scheduler depends on what this provider
   * returns each time.
   */
  private final Provider<Executor> executorProvider;

  public ThreadModule_ProvideSleepControlSchedulerFactory(
      Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public Scheduler get() {
    return proxyProvideSleepControlScheduler(executorProvider.get());
  }

  public static ThreadModule_ProvideSleepControlSchedulerFactory create(
      Provider<Executor> executorProvider) {
    return new ThreadModule_ProvideSleepControlSchedulerFactory(executorProvider);
  }

  /**
   * A null executor is passed straight to ThreadModule; only a null result from it is rejected
   * here.
   */
  public static Scheduler proxyProvideSleepControlScheduler(Executor executor) {
    return Preconditions.checkNotNull(ThreadModule.sleepControlScheduler(executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
