/*
 * Supplies a WakeLockHelper through SleepModule.createWakeLockHelper, using a Context resolved on
 * each get call. A separate factory delegating to SleepTimerModule also yields a WakeLockHelper,
 * so the two are distinct construction paths for the same type.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepModule_ProvideWakeLockHelperFactory implements Provider<WakeLockHelper> {
  private final Provider<Context> contextProvider;

  public SleepModule_ProvideWakeLockHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockHelper get() {
    return proxyProvideWakeLockHelper(contextProvider.get());
  }

  public static SleepModule_ProvideWakeLockHelperFactory create(
      Provider<Context> contextProvider) {
    return new SleepModule_ProvideWakeLockHelperFactory(contextProvider);
  }

  public static WakeLockHelper proxyProvideWakeLockHelper(Context context) {
    // checkNotNull throws NullPointerException with this message if createWakeLockHelper returns
    // null.
    return Preconditions.checkNotNull(SleepModule.createWakeLockHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
