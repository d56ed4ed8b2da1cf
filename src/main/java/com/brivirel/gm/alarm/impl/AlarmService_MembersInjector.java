/*
 * Sets the three dependency fields of an AlarmService from Dagger Providers. injectMembers takes
 * one object from each provider and passes it to the matching static setter, which writes the
 * field directly. The static setters can also be called on their own to fill a single field
 * without building the injector. The fields must be visible from this package, because they are
 * assigned without accessors.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.alarm.adapter.AlarmController;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmService_MembersInjector implements MembersInjector<AlarmService> {
  /**
   * Each provider is asked once per injectMembers call. Whether it returns a new or a shared
   * object depends on how that dependency is bound.
   */
  private final Provider<AlarmController> alarmControllerProvider;

  private final Provider<WakeLockHelper> wakeLockHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public AlarmService_MembersInjector(
      Provider<AlarmController> alarmControllerProvider,
      Provider<WakeLockHelper> wakeLockHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.alarmControllerProvider = alarmControllerProvider;
    this.wakeLockHelperProvider = wakeLockHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<AlarmService> create(
      Provider<AlarmController> alarmControllerProvider,
      Provider<WakeLockHelper> wakeLockHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new AlarmService_MembersInjector(
        alarmControllerProvider, wakeLockHelperProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(AlarmService instance) {
    // This order only fixes the order in which the providers are called. No setter reads another
    // field, so the calls do not depend on each other.
    injectAlarmController(instance, alarmControllerProvider.get());
    injectWakeLockHelper(instance, wakeLockHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectAlarmController(AlarmService instance, AlarmController alarmController) {
    instance.alarmController = alarmController;
  }

  public static void injectWakeLockHelper(AlarmService instance, WakeLockHelper wakeLockHelper) {
    instance.wakeLockHelper = wakeLockHelper;
  }

  public static void injectNotificationHelper(
      AlarmService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
