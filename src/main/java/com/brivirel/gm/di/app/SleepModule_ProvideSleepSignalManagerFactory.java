/*
 * Builds a SleepSignalManager from a Context. On each call, get resolves the context provider and
 * hands the value to SleepModule.createSleepSignalManager, and the static proxy ensures the result
 * is not null.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleep.impl.SleepSignalManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepModule_ProvideSleepSignalManagerFactory implements Provider<SleepSignalManager> {
  private final Provider<Context> contextProvider;

  public SleepModule_ProvideSleepSignalManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SleepSignalManager get() {
    return proxyProvideSleepSignalManager(contextProvider.get());
  }

  public static SleepModule_ProvideSleepSignalManagerFactory create(
      Provider<Context> contextProvider) {
    return new SleepModule_ProvideSleepSignalManagerFactory(contextProvider);
  }

  public static SleepSignalManager proxyProvideSleepSignalManager(Context context) {
    // If createSleepSignalManager yields null, checkNotNull throws NullPointerException with this
    // message, so callers of get always receive an object.
    return Preconditions.checkNotNull(SleepModule.createSleepSignalManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
