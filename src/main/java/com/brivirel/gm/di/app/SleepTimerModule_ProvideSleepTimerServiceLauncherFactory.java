/*
 * Supplies the sleep-timer service launcher from a Context. get resolves the context on each call
 * and passes it to SleepTimerModule.createSleepTimerServiceLauncher, which builds a new
 * SleepTimerService.Launcher each time.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleeptimer.adapter.SleepTimerServiceLauncher;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepTimerModule_ProvideSleepTimerServiceLauncherFactory implements Provider<SleepTimerServiceLauncher> {
  private final Provider<Context> contextProvider;

  public SleepTimerModule_ProvideSleepTimerServiceLauncherFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SleepTimerServiceLauncher get() {
    return proxyProvideSleepTimerServiceLauncher(contextProvider.get());
  }

  public static SleepTimerModule_ProvideSleepTimerServiceLauncherFactory create(
      Provider<Context> contextProvider) {
    return new SleepTimerModule_ProvideSleepTimerServiceLauncherFactory(contextProvider);
  }

  public static SleepTimerServiceLauncher proxyProvideSleepTimerServiceLauncher(Context context) {
    // The delegate returns a newly constructed launcher, so the null check guards only the general
    // non-null contract. A null would raise NullPointerException with this message.
    return Preconditions.checkNotNull(SleepTimerModule.createSleepTimerServiceLauncher(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
