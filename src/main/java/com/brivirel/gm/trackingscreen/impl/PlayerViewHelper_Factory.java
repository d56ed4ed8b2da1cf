/*
 * Produces PlayerViewHelper instances. get() calls the no-argument constructor, then fills the
 * volume manager, time formatter and settings fields through the static setters of
 * PlayerViewHelper_MembersInjector. Each call resolves the three providers anew and returns a
 * fresh, fully injected helper.
 */
package com.brivirel.gm.trackingscreen.impl;

import com.brivirel.gm.common.SystemVolumeManager;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Provider;

public final class PlayerViewHelper_Factory implements Provider<PlayerViewHelper> {
  private final Provider<SystemVolumeManager> volumeManagerProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<Settings> settingsProvider;

  public PlayerViewHelper_Factory(Provider<SystemVolumeManager> volumeManagerProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider) {
    this.volumeManagerProvider = volumeManagerProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PlayerViewHelper get() {
    // The fields are assigned after construction, so the PlayerViewHelper constructor cannot rely
    // on any of them.
    PlayerViewHelper instance = newPlayerViewHelper();
    PlayerViewHelper_MembersInjector.injectVolumeManager(instance, volumeManagerProvider.get());
    PlayerViewHelper_MembersInjector.injectTimeFormatter(instance, timeFormatterProvider.get());
    PlayerViewHelper_MembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  public static PlayerViewHelper_Factory create(Provider<SystemVolumeManager> volumeManagerProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider) {
    return new PlayerViewHelper_Factory(volumeManagerProvider, timeFormatterProvider, settingsProvider);
  }

  /**
   * Static method that creates a bare helper whose injected fields stay unset until the inject
   * methods run.
   */
  public static PlayerViewHelper newPlayerViewHelper() {
    return new PlayerViewHelper();
  }
}
