/*
 * Supplies a NoiseSourceFactory from the built-in sound set and the settings. get resolves both
 * providers on each call and passes the values to SleepTimerModule.createNoiseSourceFactory, which
 * always constructs a new NoiseSourceFactory. The static proxy does the same for callers that
 * already hold the two values.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleeptimer.impl.provider.NoiseSourceFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepTimerModule_ProvideNoiseSourceFactoryFactory implements Provider<NoiseSourceFactory> {
  private final Provider<BuiltInSounds> builtInSounds;

  private final Provider<Settings> settings;

  public SleepTimerModule_ProvideNoiseSourceFactoryFactory(Provider<BuiltInSounds> builtInSounds,
      Provider<Settings> settings) {
    this.builtInSounds = builtInSounds;
    this.settings = settings;
  }

  @Override
  public NoiseSourceFactory get() {
    // Built-in sounds are resolved before settings. The result is a new NoiseSourceFactory each
    // time, although its inputs may be shared, depending on their providers.
    return proxyProvideNoiseSourceFactory(builtInSounds.get(), settings.get());
  }

  public static SleepTimerModule_ProvideNoiseSourceFactoryFactory create(
      Provider<BuiltInSounds> builtInSounds, Provider<Settings> settings) {
    return new SleepTimerModule_ProvideNoiseSourceFactoryFactory(builtInSounds, settings);
  }

  public static NoiseSourceFactory proxyProvideNoiseSourceFactory(BuiltInSounds builtInSounds,
      Settings settings) {
    // createNoiseSourceFactory returns the result of new, so this null check cannot fail here. It
    // stays only as the general guard for the delegate's result.
    return Preconditions.checkNotNull(SleepTimerModule.createNoiseSourceFactory(builtInSounds, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
