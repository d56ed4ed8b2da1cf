/*
 * Supplies WakeLockHelper instances from a single Context provider. The context is resolved only
 * when get() runs and is passed to AlarmServiceModule.createWakeLockHelper, so every call yields a
 * new helper holding a partial CPU wake lock.
 */
package com.brivirel.gm.di.alarm;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmServiceModule_ProvideWakeLockHelperFactory implements Provider {
  private final Provider contextProvider;

  public AlarmServiceModule_ProvideWakeLockHelperFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AlarmServiceModule_ProvideWakeLockHelperFactory create(Provider contextProvider) {
    return
        new AlarmServiceModule_ProvideWakeLockHelperFactory(contextProvider);
  }

  /**
   * Builds directly from a Context the caller holds; a null result from the module still throws a
   * NullPointerException.
   */
  public static WakeLockHelper proxyProvideWakeLockHelper(Context context) {
    return Preconditions.checkNotNull(AlarmServiceModule.createWakeLockHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WakeLockHelper get() {
    return Preconditions.checkNotNull(AlarmServiceModule.createWakeLockHelper((Context) contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
