/*
 * Provider that builds a new SnorePlayer on every get call, handing it a Context from the wrapped
 * provider. create is a static shorthand for the constructor.
 */
package com.brivirel.gm.statistic.impl.player;

import android.content.Context;

import javax.inject.Provider;

public final class SnorePlayer_Factory implements Provider<SnorePlayer> {
  private final Provider<Context> contextProvider;

  public SnorePlayer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SnorePlayer get() {
    return new SnorePlayer(contextProvider.get());
  }

  public static SnorePlayer_Factory create(Provider<Context> contextProvider) {
    return new SnorePlayer_Factory(contextProvider);
  }
}
