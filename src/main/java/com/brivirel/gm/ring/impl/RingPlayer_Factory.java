/*
 * Dagger provider that builds a new RingPlayer on every get(). It reads the Context and
 * BuiltInSounds providers at that moment, not when the factory is made.
 */
package com.brivirel.gm.ring.impl;

import android.content.Context;

import com.brivirel.gm.common.player.BuiltInSounds;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RingPlayer_Factory implements Provider<RingPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<BuiltInSounds> builtInSoundsProvider;

  public RingPlayer_Factory(
      Provider<Context> contextProvider, Provider<BuiltInSounds> builtInSoundsProvider) {
    this.contextProvider = contextProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
  }

  @Override
  public RingPlayer get() {
    return new RingPlayer(contextProvider.get(), builtInSoundsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static RingPlayer_Factory create(
      Provider<Context> contextProvider, Provider<BuiltInSounds> builtInSoundsProvider) {
    return new RingPlayer_Factory(contextProvider, builtInSoundsProvider);
  }
}
