/*
 * Supplies InterManager instances from one shared factory, which works because the factory holds
 * no state; each get() still returns a new InterManagerImpl through AdModule.provideInterManager,
 * null-checked by Preconditions.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.ad.InterManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdModule_ProvideInterManagerFactory implements Provider<InterManager> {
  private static final AdModule_ProvideInterManagerFactory INSTANCE = new AdModule_ProvideInterManagerFactory();

  @Override
  public InterManager get() {
    return proxyProvideInterManager();
  }

  public static AdModule_ProvideInterManagerFactory create() {
    return INSTANCE;
  }

  public static InterManager proxyProvideInterManager() {
    return Preconditions.checkNotNull(
        AdModule.provideInterManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
