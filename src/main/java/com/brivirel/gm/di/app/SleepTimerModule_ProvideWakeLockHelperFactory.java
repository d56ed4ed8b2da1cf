/*
 * Supplies a WakeLockHelper through SleepTimerModule.createWakeLockHelper, which creates a partial
 * wake lock tagged for the sleep timer. The Context is resolved on each get call, so each call
 * yields a new helper.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepTimerModule_ProvideWakeLockHelperFactory implements Provider<WakeLockHelper> {
  private final Provider<Context> contextProvider;

  public SleepTimerModule_ProvideWakeLockHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockHelper get() {
    return proxyProvideWakeLockHelper(contextProvider.get());
  }

  public static SleepTimerModule_ProvideWakeLockHelperFactory create(
      Provider<Context> contextProvider) {
    return new SleepTimerModule_ProvideWakeLockHelperFactory(contextProvider);
  }

  public static WakeLockHelper proxyProvideWakeLockHelper(Context context) {
    // The delegate always returns a newly constructed helper, so checkNotNull only enforces the
    // general non-null contract.
    return Preconditions.checkNotNull(SleepTimerModule.createWakeLockHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
