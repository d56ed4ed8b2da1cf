/*
 * Fills the four dependency fields of an existing AlarmNotificationActionsReceiver instead of
 * passing them to a constructor. injectMembers resolves each provider once and hands the value to
 * the matching static inject method. That method assigns the field directly, so the fields must be
 * reachable from this package. create and the constructor only store the providers.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.anal.SleepStatsCollector;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.impl.service.SleepServiceLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmNotificationActionsReceiver_MembersInjector implements MembersInjector<AlarmNotificationActionsReceiver> {
  private final Provider<SleepTrackingObserver> sleepTrackingObserverProvider;

  private final Provider<SleepServiceLauncher> sleepServiceLauncherProvider;

  private final Provider<AlarmServiceLauncher> alarmServiceLauncherProvider;

  private final Provider<SleepStatsCollector> sleepStatsCollectorProvider;

  public AlarmNotificationActionsReceiver_MembersInjector(
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider) {
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.sleepServiceLauncherProvider = sleepServiceLauncherProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.sleepStatsCollectorProvider = sleepStatsCollectorProvider;
  }

  /**
   * The fields are set one after another in this order, so a provider that throws leaves the later
   * fields unset.
   */
  @Override
  public void injectMembers(AlarmNotificationActionsReceiver instance) {
    injectSleepTrackingObserver(instance, sleepTrackingObserverProvider.get());
    injectSleepServiceLauncher(instance, sleepServiceLauncherProvider.get());
    injectAlarmServiceLauncher(instance, alarmServiceLauncherProvider.get());
    injectSleepStatsCollector(instance, sleepStatsCollectorProvider.get());
  }

  public static MembersInjector<AlarmNotificationActionsReceiver> create(
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<SleepServiceLauncher> sleepServiceLauncherProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<SleepStatsCollector> sleepStatsCollectorProvider) {
    return new AlarmNotificationActionsReceiver_MembersInjector(sleepTrackingObserverProvider, sleepServiceLauncherProvider, alarmServiceLauncherProvider, sleepStatsCollectorProvider);
  }

  /**
   * The static inject methods let a caller set a single field without a full injector. Each one
   * overwrites any earlier value.
   */
  public static void injectSleepTrackingObserver(AlarmNotificationActionsReceiver instance,
      SleepTrackingObserver sleepTrackingObserver) {
    instance.sleepTrackingObserver = sleepTrackingObserver;
  }

  public static void injectSleepServiceLauncher(AlarmNotificationActionsReceiver instance,
      SleepServiceLauncher sleepServiceLauncher) {
    instance.sleepServiceLauncher = sleepServiceLauncher;
  }

  public static void injectAlarmServiceLauncher(AlarmNotificationActionsReceiver instance,
      AlarmServiceLauncher alarmServiceLauncher) {
    instance.alarmServiceLauncher = alarmServiceLauncher;
  }

  public static void injectSleepStatsCollector(AlarmNotificationActionsReceiver instance,
      SleepStatsCollector sleepStatsCollector) {
    instance.sleepStatsCollector = sleepStatsCollector;
  }
}
