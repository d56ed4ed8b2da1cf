/*
 * Supplies NetworkManager objects via Provider. Each get() pulls a Context from the held provider
 * and passes it to UtilModule.createNetworkManager, and a null result is rejected with a
 * NullPointerException.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.NetworkManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideNetworkManagerFactory implements Provider<NetworkManager> {
  private final Provider<Context> contextProvider;

  /**
   * The Context provider is only stored here and is not queried until get() runs.
   */
  public UtilModule_ProvideNetworkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkManager get() {
    return proxyProvideNetworkManager(contextProvider.get());
  }

  public static UtilModule_ProvideNetworkManagerFactory create(
      Provider<Context> contextProvider) {
    return new UtilModule_ProvideNetworkManagerFactory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the value without a factory instance.
   */
  public static NetworkManager proxyProvideNetworkManager(Context context) {
    return Preconditions.checkNotNull(UtilModule.createNetworkManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
