/*
 * Supplies RingPlayer objects: the context and built-in sound providers are kept from
 * construction, and each get() reads both and calls AlarmModule.provideRingPlayer, whose result is
 * null-checked before it is returned.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.ring.impl.RingPlayer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmModule_ProvideRingPlayerFactory implements Provider<RingPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<BuiltInSounds> builtInSoundsProvider;

  public AlarmModule_ProvideRingPlayerFactory(Provider<Context> contextProvider,
      Provider<BuiltInSounds> builtInSoundsProvider) {
    this.contextProvider = contextProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
  }

  @Override
  public RingPlayer get() {
    // The context is read before the sound set, and each call yields a separate RingPlayer.
    return proxyProvideRingPlayer(contextProvider.get(), builtInSoundsProvider.get());
  }

  /**
   * Builds a new factory per call; unlike the stateless factories in this package it cannot be
   * shared, because it captures its two providers.
   */
  public static AlarmModule_ProvideRingPlayerFactory create(Provider<Context> contextProvider,
      Provider<BuiltInSounds> builtInSoundsProvider) {
    return new AlarmModule_ProvideRingPlayerFactory(contextProvider, builtInSoundsProvider);
  }

  public static RingPlayer proxyProvideRingPlayer(Context context, BuiltInSounds builtInSounds) {
    return Preconditions.checkNotNull(
        AlarmModule.provideRingPlayer(context, builtInSounds),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
