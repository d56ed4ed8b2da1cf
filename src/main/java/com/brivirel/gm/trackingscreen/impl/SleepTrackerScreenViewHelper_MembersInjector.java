/*
 * Assigns the time formatter and settings fields of an existing SleepTrackerScreenViewHelper,
 * resolving both providers on every injectMembers call. The static setters write the fields
 * directly and are shared with SleepTrackerScreenViewHelper_Factory, so both ways of building a
 * helper fill it the same way.
 */
package com.brivirel.gm.trackingscreen.impl;

import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepTrackerScreenViewHelper_MembersInjector implements MembersInjector<SleepTrackerScreenViewHelper> {
  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<Settings> settingsProvider;

  public SleepTrackerScreenViewHelper_MembersInjector(Provider<TimeFormatter> timeFormatterProvider,
      Provider<Settings> settingsProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(SleepTrackerScreenViewHelper instance) {
    injectTimeFormatter(instance, timeFormatterProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static MembersInjector<SleepTrackerScreenViewHelper> create(
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider) {
    return new SleepTrackerScreenViewHelper_MembersInjector(timeFormatterProvider, settingsProvider);
  }

  /**
   * No null check: a null formatter is stored as is.
   */
  public static void injectTimeFormatter(SleepTrackerScreenViewHelper instance,
      TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  public static void injectSettings(SleepTrackerScreenViewHelper instance, Settings settings) {
    instance.settings = settings;
  }
}
