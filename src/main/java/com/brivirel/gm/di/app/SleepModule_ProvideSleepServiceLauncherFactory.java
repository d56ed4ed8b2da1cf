/*
 * Builds a SleepServiceLauncher from a Context. On each call, get resolves the context provider
 * and passes the value to SleepModule.createSleepServiceLauncher, and the static proxy rejects a
 * null result.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepModule_ProvideSleepServiceLauncherFactory implements Provider<SleepServiceLauncher> {
  private final Provider<Context> contextProvider;

  public SleepModule_ProvideSleepServiceLauncherFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SleepServiceLauncher get() {
    return proxyProvideSleepServiceLauncher(contextProvider.get());
  }

  public static SleepModule_ProvideSleepServiceLauncherFactory create(
      Provider<Context> contextProvider) {
    return new SleepModule_ProvideSleepServiceLauncherFactory(contextProvider);
  }

  public static SleepServiceLauncher proxyProvideSleepServiceLauncher(Context context) {
    // A null from createSleepServiceLauncher makes checkNotNull throw NullPointerException with
    // this message instead of returning it.
    return Preconditions.checkNotNull(SleepModule.createSleepServiceLauncher(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
