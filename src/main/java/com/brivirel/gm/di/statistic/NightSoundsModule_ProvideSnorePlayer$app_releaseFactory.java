/*
 * Supplies a Player by taking a Context from its one provider and passing it to the module's
 * provideSnorePlayer$app_release through the static proxy. The proxy rejects a null result, and
 * each get call runs the module method again.
 */
package com.brivirel.gm.di.statistic;

import android.content.Context;

import com.brivirel.gm.statistic.impl.player.Player;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NightSoundsModule_ProvideSnorePlayer$app_releaseFactory implements Provider {
  private final NightSoundsModule module;

  private final Provider contextProvider;

  public NightSoundsModule_ProvideSnorePlayer$app_releaseFactory(NightSoundsModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Player get() {
    return proxyProvideSnorePlayer$app_release(module, (Context) contextProvider.get());
  }

  public static NightSoundsModule_ProvideSnorePlayer$app_releaseFactory create(NightSoundsModule module, Provider contextProvider) {
    return new NightSoundsModule_ProvideSnorePlayer$app_releaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the shown message when the module returns null for the given
   * Context.
   */
  public static Player proxyProvideSnorePlayer$app_release(NightSoundsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSnorePlayer$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
