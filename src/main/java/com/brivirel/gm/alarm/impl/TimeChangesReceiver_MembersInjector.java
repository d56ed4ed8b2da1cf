/*
 * Fills the two injected fields of a TimeChangesReceiver from Dagger Providers. injectMembers
 * takes one object from each provider and passes it to the matching static setter, which assigns
 * the package-visible field directly. The static setters can also be called alone to set one
 * field.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeChangesReceiver_MembersInjector implements MembersInjector<TimeChangesReceiver> {
  private final Provider<AlarmServiceLauncher> alarmServiceLauncherProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public TimeChangesReceiver_MembersInjector(
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static MembersInjector<TimeChangesReceiver> create(
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new TimeChangesReceiver_MembersInjector(alarmServiceLauncherProvider, timeFormatterProvider);
  }

  @Override
  public void injectMembers(TimeChangesReceiver instance) {
    // Each call asks both providers again, so a receiver injected twice may get different objects
    // if those bindings are unscoped.
    injectAlarmServiceLauncher(instance, alarmServiceLauncherProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }

  public static void injectAlarmServiceLauncher(TimeChangesReceiver instance,
      AlarmServiceLauncher alarmServiceLauncher) {
    instance.alarmServiceLauncher = alarmServiceLauncher;
  }

  public static void injectTimeFormatter(TimeChangesReceiver instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }
}
