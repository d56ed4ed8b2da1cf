/*
 * Hands out ThreadModule's computation scheduler through the Provider interface; create always
 * returns the one static instance, which holds no state.
 */
package com.brivirel.gm.di.app;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ThreadModule_ProvideComputationSchedulerFactory
    implements Provider<Scheduler> {
  private static final ThreadModule_ProvideComputationSchedulerFactory INSTANCE = new ThreadModule_ProvideComputationSchedulerFactory();

  @Override
  public Scheduler get() {
    return proxyProvideComputationScheduler();
  }

  public static ThreadModule_ProvideComputationSchedulerFactory create() {
    return INSTANCE;
  }

  public static Scheduler proxyProvideComputationScheduler() {
    // Throws NullPointerException with this message if the module returns null, so a null never
    // reaches the code asking for a scheduler.
    return Preconditions.checkNotNull(ThreadModule.computationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
