/*
 * Dagger provider for BuiltInSounds. create always hands out the one shared factory, yet each get
 * builds a new BuiltInSounds, which is cheap because the sound tables are static.
 */
package com.brivirel.gm.common.player;

import javax.inject.Provider;

public final class BuiltInSounds_Factory implements Provider<com.brivirel.gm.common.player.BuiltInSounds> {
  private final static com.brivirel.gm.common.player.BuiltInSounds_Factory INSTANCE = new com.brivirel.gm.common.player.BuiltInSounds_Factory();

  @Override
  public BuiltInSounds get() {
    com.brivirel.gm.common.player.BuiltInSounds builtInSounds = new com.brivirel.gm.common.player.BuiltInSounds();
    return builtInSounds;
  }

  public static BuiltInSounds_Factory create() {
    return INSTANCE;
  }
}
