/*
 * Builds a ServerConfigManager on demand from a Context, a NetworkManager and a Settings, each
 * drawn from its own injected provider. The constructor and create only store the providers, so no
 * dependency is resolved until get is called.
 */
package com.brivirel.gm.common;

import android.content.Context;

import com.brivirel.gm.settings.impl.Settings;

public final class ServerConfigManager_Factory implements javax.inject.Provider<ServerConfigManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<NetworkManager> networkManagerProvider;

  private final javax.inject.Provider<Settings> settingsProvider;

  public ServerConfigManager_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NetworkManager> networkManagerProvider,
      javax.inject.Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ServerConfigManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NetworkManager> networkManagerProvider,
      javax.inject.Provider<Settings> settingsProvider) {
    return new ServerConfigManager_Factory(contextProvider, networkManagerProvider, settingsProvider);
  }

  /**
   * Each call asks every provider again and constructs a new ServerConfigManager. Whether the
   * dependencies are shared therefore depends on those providers, not on this factory.
   */
  @Override
  public ServerConfigManager get() {
    return new ServerConfigManager(contextProvider.get(), networkManagerProvider.get(), settingsProvider.get());
  }
}
