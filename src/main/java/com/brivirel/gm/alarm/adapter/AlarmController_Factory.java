/*
 * Builds AlarmController through the javax.inject Provider interface. The constructor and create
 * only store one provider per dependency. Nothing is resolved until get, which calls each provider
 * once and passes the results to the AlarmController constructor in its parameter order. Every get
 * therefore creates a new controller, and whether instances are shared depends on the providers
 * passed in.
 */
package com.brivirel.gm.alarm.adapter;

import android.content.Context;

import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.AlarmNotifier;
import com.brivirel.gm.alarm.impl.AlarmSignalManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.RingLauncher;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;

import javax.inject.Provider;

public final class AlarmController_Factory implements Provider<AlarmController> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmMaster> alarmMasterProvider;

  private final Provider<RingLauncher> ringLauncherProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmNotifier> alarmNotifierProvider;

  private final Provider<AlarmSignalManager> alarmSignalManagerProvider;

  private final Provider<SleepTimerController> sleepTimerControllerProvider;

  private final Provider<RingingObserver> ringingObserverProvider;

  /**
   * The providers are stored as given, with no null checks, so a null provider only fails when get
   * is called.
   */
  public AlarmController_Factory(Provider<Context> contextProvider,
      Provider<AlarmMaster> alarmMasterProvider, Provider<RingLauncher> ringLauncherProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmNotifier> alarmNotifierProvider,
      Provider<AlarmSignalManager> alarmSignalManagerProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<RingingObserver> ringingObserverProvider) {
    this.contextProvider = contextProvider;
    this.alarmMasterProvider = alarmMasterProvider;
    this.ringLauncherProvider = ringLauncherProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.alarmNotifierProvider = alarmNotifierProvider;
    this.alarmSignalManagerProvider = alarmSignalManagerProvider;
    this.sleepTimerControllerProvider = sleepTimerControllerProvider;
    this.ringingObserverProvider = ringingObserverProvider;
  }

  /**
   * Each of the eight dependencies has a distinct type, so passing them in the wrong order fails
   * to compile rather than wiring the wrong object into the controller.
   */
  @Override
  public AlarmController get() {
    return new AlarmController(contextProvider.get(), alarmMasterProvider.get(), ringLauncherProvider.get(), timeProviderProvider.get(), alarmNotifierProvider.get(), alarmSignalManagerProvider.get(), sleepTimerControllerProvider.get(), ringingObserverProvider.get());
  }

  /**
   * This static method builds the same factory as the constructor and resolves none of the
   * providers.
   */
  public static AlarmController_Factory create(Provider<Context> contextProvider,
      Provider<AlarmMaster> alarmMasterProvider, Provider<RingLauncher> ringLauncherProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmNotifier> alarmNotifierProvider,
      Provider<AlarmSignalManager> alarmSignalManagerProvider,
      Provider<SleepTimerController> sleepTimerControllerProvider,
      Provider<RingingObserver> ringingObserverProvider) {
    return new AlarmController_Factory(contextProvider, alarmMasterProvider, ringLauncherProvider, timeProviderProvider, alarmNotifierProvider, alarmSignalManagerProvider, sleepTimerControllerProvider, ringingObserverProvider);
  }
}
