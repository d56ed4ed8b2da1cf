/*
 * Supplies BuiltInSounds through one shared factory returned by create(), which works because it
 * holds no state; each get() calls AppModule.provideBuiltInSounds for a new instance and
 * null-checks the result.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.common.player.BuiltInSounds;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideBuiltInSoundsFactory implements Provider<BuiltInSounds> {
  private static final AppModule_ProvideBuiltInSoundsFactory INSTANCE = new AppModule_ProvideBuiltInSoundsFactory();

  @Override
  public BuiltInSounds get() {
    return proxyProvideBuiltInSounds();
  }

  public static AppModule_ProvideBuiltInSoundsFactory create() {
    return INSTANCE;
  }

  public static BuiltInSounds proxyProvideBuiltInSounds() {
    return Preconditions.checkNotNull(
        AppModule.provideBuiltInSounds(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
