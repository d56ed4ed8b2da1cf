/*
 * Supplies AppSessionObserver objects by reading a ServerConfigManager from its stored provider on
 * each get() and handing it to AppModule.provideAppSessionObserver, which builds a new observer
 * around it.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.common.AppSessionObserver;
import com.brivirel.gm.common.ServerConfigManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideAppSessionObserverFactory implements Provider<AppSessionObserver> {
  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  public AppModule_ProvideAppSessionObserverFactory(
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    this.serverConfigManagerProvider = serverConfigManagerProvider;
  }

  @Override
  public AppSessionObserver get() {
    return proxyProvideAppSessionObserver(serverConfigManagerProvider.get());
  }

  public static AppModule_ProvideAppSessionObserverFactory create(
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    return new AppModule_ProvideAppSessionObserverFactory(serverConfigManagerProvider);
  }

  /**
   * Static path used without a factory; a null from the module method raises a
   * NullPointerException with the fixed message rather than being returned.
   */
  public static AppSessionObserver proxyProvideAppSessionObserver(
      ServerConfigManager serverConfigManager) {
    return Preconditions.checkNotNull(
        AppModule.provideAppSessionObserver(serverConfigManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
