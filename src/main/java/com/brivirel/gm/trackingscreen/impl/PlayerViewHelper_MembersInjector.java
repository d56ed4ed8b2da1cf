/*
 * Fills the three injected fields of an existing PlayerViewHelper. injectMembers resolves each
 * provider and hands the value to a static setter. PlayerViewHelper_Factory calls the same setters
 * directly, so both paths assign the fields identically. The fields are written directly, which
 * requires them to be accessible from this package.
 */
package com.brivirel.gm.trackingscreen.impl;

import com.brivirel.gm.common.SystemVolumeManager;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerViewHelper_MembersInjector implements MembersInjector<PlayerViewHelper> {
  private final Provider<SystemVolumeManager> volumeManagerProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<Settings> settingsProvider;

  public PlayerViewHelper_MembersInjector(Provider<SystemVolumeManager> volumeManagerProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider) {
    this.volumeManagerProvider = volumeManagerProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(PlayerViewHelper instance) {
    injectVolumeManager(instance, volumeManagerProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static MembersInjector<PlayerViewHelper> create(
      Provider<SystemVolumeManager> volumeManagerProvider,
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider) {
    return new PlayerViewHelper_MembersInjector(volumeManagerProvider, timeFormatterProvider, settingsProvider);
  }

  /**
   * Plain assignment with no null check; a null argument is stored as is.
   */
  public static void injectVolumeManager(PlayerViewHelper instance,
      SystemVolumeManager volumeManager) {
    instance.volumeManager = volumeManager;
  }

  public static void injectTimeFormatter(PlayerViewHelper instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectSettings(PlayerViewHelper instance, Settings settings) {
    instance.settings = settings;
  }
}
