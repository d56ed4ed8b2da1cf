/*
 * Exposes the Application held by an AppModule instance. Unlike the static factories here it keeps
 * the module itself and calls its instance method provideApplication, so a module built with a
 * null application makes every get() throw a NullPointerException.
 */
package com.brivirel.gm.di.app;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Provider<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return proxyProvideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static Application proxyProvideApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
