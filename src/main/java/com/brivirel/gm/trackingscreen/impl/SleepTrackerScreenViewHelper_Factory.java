/*
 * Produces SleepTrackerScreenViewHelper instances. get() calls the no-argument constructor, then
 * sets the time formatter and settings fields through the static setters of
 * SleepTrackerScreenViewHelper_MembersInjector. Providers are resolved on each call, and each call
 * returns a new helper.
 */
package com.brivirel.gm.trackingscreen.impl;

import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Provider;

public final class SleepTrackerScreenViewHelper_Factory implements Provider<SleepTrackerScreenViewHelper> {
  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<Settings> settingsProvider;

  public SleepTrackerScreenViewHelper_Factory(Provider<TimeFormatter> timeFormatterProvider,
      Provider<Settings> settingsProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SleepTrackerScreenViewHelper get() {
    // The constructor runs before either field is assigned, so it cannot use them.
    SleepTrackerScreenViewHelper instance = newSleepTrackerScreenViewHelper();
    SleepTrackerScreenViewHelper_MembersInjector.injectTimeFormatter(instance, timeFormatterProvider.get());
    SleepTrackerScreenViewHelper_MembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  public static SleepTrackerScreenViewHelper_Factory create(
      Provider<TimeFormatter> timeFormatterProvider, Provider<Settings> settingsProvider) {
    return new SleepTrackerScreenViewHelper_Factory(timeFormatterProvider, settingsProvider);
  }

  /**
   * Returns a bare helper with both injected fields still unset.
   */
  public static SleepTrackerScreenViewHelper newSleepTrackerScreenViewHelper() {
    return new SleepTrackerScreenViewHelper();
  }
}
