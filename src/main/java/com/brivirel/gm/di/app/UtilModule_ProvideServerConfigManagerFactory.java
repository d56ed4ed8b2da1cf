/*
 * Supplies ServerConfigManager objects via Provider by combining three dependencies. On each get()
 * call it resolves a Context, a NetworkManager and a Settings from the held providers and passes
 * them to UtilModule.createServerConfigManager. The static proxy wraps that call in a non-null
 * check that throws a NullPointerException with a fixed message.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.NetworkManager;
import com.brivirel.gm.common.ServerConfigManager;
import com.brivirel.gm.settings.impl.Settings;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideServerConfigManagerFactory implements Provider<ServerConfigManager> {
  /**
   * All three providers are stored untouched at construction, and none is queried before get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<Settings> settingsProvider;

  public UtilModule_ProvideServerConfigManagerFactory(Provider<Context> contextProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ServerConfigManager get() {
    // Providers are queried in argument order: Context, then NetworkManager, then Settings. If an
    // earlier one throws, the later ones are not asked.
    return proxyProvideServerConfigManager(contextProvider.get(), networkManagerProvider.get(), settingsProvider.get());
  }

  public static UtilModule_ProvideServerConfigManagerFactory create(
      Provider<Context> contextProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<Settings> settingsProvider) {
    return new UtilModule_ProvideServerConfigManagerFactory(contextProvider, networkManagerProvider, settingsProvider);
  }

  public static ServerConfigManager proxyProvideServerConfigManager(Context context,
      NetworkManager networkManager, Settings settings) {
    return Preconditions.checkNotNull(UtilModule.createServerConfigManager(context, networkManager, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
