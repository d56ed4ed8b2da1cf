/*
 * Fills the eight package-private dependency fields of a SleepService that the system has already
 * constructed. injectMembers reads each provider once and assigns the result, so every field is
 * set in one pass. SleepService.onCreate uses wakeLockHelper right after its injection call, and
 * later commands and onDestroy use the executor, scheduler and other fields, so injection has to
 * finish first. The static inject methods each set one field for callers that already hold the
 * value.
 */
package com.brivirel.gm.sleep.impl.service;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.sleep.adapter.SleepController;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SleepService_MembersInjector implements MembersInjector<SleepService> {
  private final Provider<SleepController> sleepControllerProvider;

  private final Provider<AntiKiller> antiKillerProvider;

  private final Provider<WakeLockHelper> wakeLockHelperProvider;

  /**
   * Runs every start command off the main thread; SleepService counts the commands queued on it.
   */
  private final Provider<Executor> executorProvider;

  /**
   * Scheduler that SleepService.onDestroy uses to interrupt an ongoing session while blocking
   * until it ends.
   */
  private final Provider<Scheduler> sleepSchedulerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Source of the current time for the restart alarm that SleepService schedules when it is
   * destroyed.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<GeneralPrefs> generalPrefsProvider;

  public SleepService_MembersInjector(
      Provider<SleepController> sleepControllerProvider,
      Provider<AntiKiller> antiKillerProvider,
      Provider<WakeLockHelper> wakeLockHelperProvider,
      Provider<Executor> executorProvider,
      Provider<Scheduler> sleepSchedulerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<GeneralPrefs> generalPrefsProvider) {
    this.sleepControllerProvider = sleepControllerProvider;
    this.antiKillerProvider = antiKillerProvider;
    this.wakeLockHelperProvider = wakeLockHelperProvider;
    this.executorProvider = executorProvider;
    this.sleepSchedulerProvider = sleepSchedulerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.generalPrefsProvider = generalPrefsProvider;
  }

  /**
   * Providers are read in declaration order; each get() may create a new object or return a shared
   * one, depending on the binding.
   */
  @Override
  public void injectMembers(SleepService instance) {
    instance.sleepController = sleepControllerProvider.get();
    instance.antiKiller = antiKillerProvider.get();
    // SleepService.onCreate calls acquire on this immediately after its injection call.
    instance.wakeLockHelper = wakeLockHelperProvider.get();
    // Needed before the first onStartCommand, which queues the command on it.
    instance.executor = executorProvider.get();
    instance.sleepScheduler = sleepSchedulerProvider.get();
    instance.notificationHelper = notificationHelperProvider.get();
    instance.timeProvider = timeProviderProvider.get();
    instance.generalPrefs = generalPrefsProvider.get();
  }

  /**
   * Only wraps the eight providers; none is resolved until injectMembers runs.
   */
  public static MembersInjector<SleepService> create(
      Provider<SleepController> sleepControllerProvider,
      Provider<AntiKiller> antiKillerProvider,
      Provider<WakeLockHelper> wakeLockHelperProvider,
      Provider<Executor> executorProvider,
      Provider<Scheduler> sleepSchedulerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<GeneralPrefs> generalPrefsProvider) {
    return new SleepService_MembersInjector(sleepControllerProvider, antiKillerProvider, wakeLockHelperProvider, executorProvider, sleepSchedulerProvider, notificationHelperProvider, timeProviderProvider, generalPrefsProvider);
  }

  /**
   * These static setters assign one field directly, without a provider, for wiring code that
   * already holds the instance.
   */
  public static void injectSleepController(
      SleepService instance, SleepController sleepController) {
    instance.sleepController = sleepController;
  }

  public static void injectAntiKiller(
      SleepService instance, AntiKiller antiKiller) {
    instance.antiKiller = antiKiller;
  }

  public static void injectWakeLockHelper(
      SleepService instance, WakeLockHelper wakeLockHelper) {
    instance.wakeLockHelper = wakeLockHelper;
  }

  public static void injectExecutor(
      SleepService instance, Executor executor) {
    instance.executor = executor;
  }

  public static void injectSleepScheduler(
      SleepService instance, Scheduler sleepScheduler) {
    instance.sleepScheduler = sleepScheduler;
  }

  public static void injectNotificationHelper(
      SleepService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectTimeProvider(
      SleepService instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  public static void injectGeneralPrefs(
      SleepService instance, GeneralPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }
}
