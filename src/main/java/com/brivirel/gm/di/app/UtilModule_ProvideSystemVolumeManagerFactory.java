/*
 * Supplies SystemVolumeManager objects via Provider. It resolves a Context each time get() runs
 * and passes it to UtilModule.createSystemVolumeManager under a non-null check.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.SystemVolumeManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideSystemVolumeManagerFactory implements Provider<SystemVolumeManager> {
  /**
   * This field holds a provider rather than a Context, so the Context is looked up lazily at each
   * get().
   */
  private final Provider<Context> contextProvider;

  public UtilModule_ProvideSystemVolumeManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemVolumeManager get() {
    return proxyProvideSystemVolumeManager(contextProvider.get());
  }

  public static UtilModule_ProvideSystemVolumeManagerFactory create(
      Provider<Context> contextProvider) {
    return new UtilModule_ProvideSystemVolumeManagerFactory(contextProvider);
  }

  public static SystemVolumeManager proxyProvideSystemVolumeManager(Context context) {
    // A null from createSystemVolumeManager surfaces here as a NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(UtilModule.createSystemVolumeManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
