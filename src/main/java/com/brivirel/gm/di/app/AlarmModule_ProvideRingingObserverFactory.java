/*
 * Supplies RingingObserver objects through one shared, stateless factory instance returned by
 * create(); every get() calls AlarmModule.provideRingingObserver, which makes a new observer, and
 * fails with a NullPointerException if that call yields null.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.ring.impl.RingingObserver;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmModule_ProvideRingingObserverFactory implements Provider<RingingObserver> {
  private static final AlarmModule_ProvideRingingObserverFactory INSTANCE = new AlarmModule_ProvideRingingObserverFactory();

  @Override
  public RingingObserver get() {
    return proxyProvideRingingObserver();
  }

  public static AlarmModule_ProvideRingingObserverFactory create() {
    return INSTANCE;
  }

  public static RingingObserver proxyProvideRingingObserver() {
    return Preconditions.checkNotNull(
        AlarmModule.provideRingingObserver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
