/*
 * Supplies a ScreenResultManager from MainActivityModule.provideScreenResultManager, which takes
 * no arguments, so the factory holds only the module. Both get() and the static proxy call the
 * module on every request and throw NullPointerException with the shown message on a null result;
 * create only wraps the constructor.
 */
package com.brivirel.gm.di.activity;

import com.brivirel.gm.util.ScreenResultManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideScreenResultManagerFactory
    implements Provider {
  private final MainActivityModule module;

  public MainActivityModule_ProvideScreenResultManagerFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public ScreenResultManager get() {
    return Preconditions.checkNotNull(
        module.provideScreenResultManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideScreenResultManagerFactory
      create(MainActivityModule module) {
    return new MainActivityModule_ProvideScreenResultManagerFactory(module);
  }

  public static ScreenResultManager
      proxyProvideScreenResultManager(MainActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScreenResultManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
