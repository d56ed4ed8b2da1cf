/*
 * Supplies WakeLockHelper objects via Provider. get() resolves a Context and delegates to
 * UtilModule.createWakeLockHelper, and the static proxy applies the non-null check.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideRingWakeLockHelperFactory implements Provider<WakeLockHelper> {
  private final Provider<Context> contextProvider;

  public UtilModule_ProvideRingWakeLockHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockHelper get() {
    // The Context provider is consulted on every call, so the Context passed in can differ between
    // calls if that provider returns different objects.
    return proxyProvideRingWakeLockHelper(contextProvider.get());
  }

  public static UtilModule_ProvideRingWakeLockHelperFactory create(
      Provider<Context> contextProvider) {
    return new UtilModule_ProvideRingWakeLockHelperFactory(contextProvider);
  }

  public static WakeLockHelper proxyProvideRingWakeLockHelper(Context context) {
    return Preconditions.checkNotNull(UtilModule.createWakeLockHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
