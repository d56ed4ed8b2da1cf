/*
 * Provides ChargingManager by passing a Context to UtilModule.createChargingManager, which builds
 * a new instance each time. get() reads the Context from the stored provider when called, so each
 * get() yields a separate ChargingManager. proxyProvideChargingObserver does the same from a
 * Context the caller supplies.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.ChargingManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideChargingObserverFactory implements Provider<ChargingManager> {
  private final Provider<Context> contextProvider;

  public UtilModule_ProvideChargingObserverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static UtilModule_ProvideChargingObserverFactory create(
      Provider<Context> contextProvider) {
    return new UtilModule_ProvideChargingObserverFactory(contextProvider);
  }

  public static ChargingManager proxyProvideChargingObserver(Context context) {
    return Preconditions.checkNotNull(
        UtilModule.createChargingManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChargingManager get() {
    // A null result would throw NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        UtilModule.createChargingManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
