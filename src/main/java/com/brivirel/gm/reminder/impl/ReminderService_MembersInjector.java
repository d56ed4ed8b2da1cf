/*
 * Dagger members injector that fills the six @Inject fields of ReminderService from their
 * providers. injectMembers asks each provider once per call, in field order, and hands the values
 * to the static inject methods. Those methods assign the package-private fields directly, so
 * making a field private or renaming it breaks these assignments. Nothing is cached here; each
 * provider's binding decides whether instances are shared.
 */
package com.brivirel.gm.reminder.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReminderService_MembersInjector
    implements MembersInjector<ReminderService> {
  /**
   * One provider per injected field; each is kept for the life of this injector and read only in
   * injectMembers.
   */
  private final Provider<Settings> settingsProvider;

  private final Provider<AlarmStatusStorage> alarmStatusStorageProvider;

  private final Provider<SleepTrackingObserver> sleepTrackingObserverProvider;

  private final Provider<SleepTimerController> sleepTimerControllerProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Parameter order must match create and the field list. The six Provider types differ in type
   * argument, so a swap fails to compile.
   */
  public ReminderService_MembersInjector(
      Provider<Settings> settingsProvider,
      Provider<AlarmStatusStorage> alarmStatusStorageProvider,
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.settingsProvider = settingsProvider;
    this.alarmStatusStorageProvider = alarmStatusStorageProvider;
    this.sleepTrackingObserverProvider = sleepTrackingObserverProvider;
    this.sleepTimerControllerProvider = sleepTimerControllerProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Static entry point with the constructor's parameter order; the providers are passed through
   * unchanged.
   */
  public static MembersInjector<ReminderService> create(
      Provider<Settings> settingsProvider,
      Provider<AlarmStatusStorage> alarmStatusStorageProvider,
      Provider<SleepTrackingObserver> sleepTrackingObserverProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new ReminderService_MembersInjector(
        settingsProvider,
        alarmStatusStorageProvider,
        sleepTrackingObserverProvider,
        sleepTimerControllerProvider,
        timeProviderProvider,
        notificationHelperProvider);
  }

  /**
   * Each get() may build a new object or return a shared one, depending on the binding. The values
   * are written without null checks.
   */
  @Override
  public void injectMembers(ReminderService instance) {
    injectSettings(instance, settingsProvider.get());
    injectAlarmStatusStorage(instance, alarmStatusStorageProvider.get());
    injectSleepTrackingObserver(instance, sleepTrackingObserverProvider.get());
    injectSleepTimerController(instance, sleepTimerControllerProvider.get());
    injectTimeProvider(instance, timeProviderProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Each static setter can also inject a single field on its own.
   */
  public static void injectSettings(ReminderService instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectAlarmStatusStorage(ReminderService instance,
      AlarmStatusStorage alarmStatusStorage) {
    instance.alarmStatusStorage = alarmStatusStorage;
  }

  public static void injectSleepTrackingObserver(ReminderService instance,
      SleepTrackingObserver sleepTrackingObserver) {
    instance.sleepTrackingObserver = sleepTrackingObserver;
  }

  public static void injectSleepTimerController(ReminderService instance,
      SleepTimerController sleepTimerController) {
    instance.sleepTimerController = sleepTimerController;
  }

  public static void injectTimeProvider(ReminderService instance,
      TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectNotificationHelper(ReminderService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
