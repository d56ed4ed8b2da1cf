/*
 * Creates Settings from a Context provider and a BuiltInSounds provider. Each get() builds a new
 * Settings, whose constructor opens the default preferences and runs the migration check.
 */
package com.brivirel.gm.settings.impl;

import android.content.Context;

import com.brivirel.gm.common.player.BuiltInSounds;

import javax.inject.Provider;

public final class Settings_Factory implements Provider<Settings> {
  private final Provider<Context> contextProvider;

  private final Provider<BuiltInSounds> builtInSoundsProvider;

  public Settings_Factory(Provider<Context> contextProvider,
      Provider<BuiltInSounds> builtInSoundsProvider) {
    this.contextProvider = contextProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
  }

  /**
   * Not cached, so every call repeats the preference setup and migration check.
   */
  @Override
  public Settings get() {
    return new Settings(contextProvider.get(), builtInSoundsProvider.get());
  }

  public static Settings_Factory create(Provider<Context> contextProvider,
      Provider<BuiltInSounds> builtInSoundsProvider) {
    return new Settings_Factory(contextProvider, builtInSoundsProvider);
  }
}
