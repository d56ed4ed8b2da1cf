/*
 * Supplies AlarmController instances on demand by holding one Provider per controller input and
 * resolving them only when get() runs. The constructor and create just store the eight providers;
 * get() pulls a value from each, casts it, and passes them to
 * AlarmServiceModule.createAlarmController. The static proxy method does the same from values the
 * caller has already resolved. Both paths reject a null result with a NullPointerException
 * carrying the @Provides message, and no result is cached, so each get() yields a fresh
 * controller.
 */
package com.brivirel.gm.di.alarm;

import android.content.Context;

import com.brivirel.gm.alarm.adapter.AlarmController;
import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.alarm.impl.AlarmNotifier;
import com.brivirel.gm.alarm.impl.AlarmSignalManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.RingLauncher;
import com.brivirel.gm.ring.impl.RingingObserver;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmServiceModule_ProvideAlarmControllerFactory implements Provider {
  /**
   * Provider is used raw, so the type of each supplied value is checked only by the casts in
   * get(); a mismatched provider fails there with a ClassCastException, not when the factory is
   * built.
   */
  private final Provider contextProvider;

  private final Provider alarmMasterProvider;

  private final Provider alarmServiceLauncherProvider;

  private final Provider timeProviderProvider;

  private final Provider alarmNotifierProvider;

  private final Provider signalManagerProvider;

  private final Provider sleepTimerControllerProvider;

  private final Provider ringingObserverProvider;

  public AlarmServiceModule_ProvideAlarmControllerFactory(Provider contextProvider,
      Provider alarmMasterProvider, Provider alarmServiceLauncherProvider,
      Provider timeProviderProvider, Provider alarmNotifierProvider,
      Provider signalManagerProvider, Provider sleepTimerControllerProvider,
      Provider ringingObserverProvider) {
    this.contextProvider = contextProvider;
    this.alarmMasterProvider = alarmMasterProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.alarmNotifierProvider = alarmNotifierProvider;
    this.signalManagerProvider = signalManagerProvider;
    this.sleepTimerControllerProvider = sleepTimerControllerProvider;
    this.ringingObserverProvider = ringingObserverProvider;
  }

  /**
   * Equivalent to calling the constructor. Parameter order matters because every argument has the
   * same raw Provider type, so a swapped pair compiles and only fails at the casts in get().
   */
  public static AlarmServiceModule_ProvideAlarmControllerFactory create(Provider contextProvider,
      Provider alarmMasterProvider, Provider alarmServiceLauncherProvider,
      Provider timeProviderProvider, Provider alarmNotifierProvider,
      Provider signalManagerProvider, Provider sleepTimerControllerProvider,
      Provider ringingObserverProvider) {
    return
        new AlarmServiceModule_ProvideAlarmControllerFactory(contextProvider, alarmMasterProvider, alarmServiceLauncherProvider, timeProviderProvider, alarmNotifierProvider, signalManagerProvider, sleepTimerControllerProvider, ringingObserverProvider);
  }

  /**
   * For callers that already hold the eight instances: skips all provider lookups but keeps the
   * same null check on the module's result.
   */
  public static AlarmController proxyProvideAlarmController(Context context,
      AlarmMaster alarmMaster, RingLauncher alarmServiceLauncher, TimeProvider timeProvider,
      AlarmNotifier alarmNotifier, AlarmSignalManager signalManager,
      SleepTimerController sleepTimerController, RingingObserver ringingObserver) {
    return Preconditions.checkNotNull(AlarmServiceModule.createAlarmController(context, alarmMaster, alarmServiceLauncher, timeProvider, alarmNotifier, signalManager, sleepTimerController, ringingObserver), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AlarmController get() {
    // Providers are queried left to right in parameter order; if one throws, the later ones are
    // never asked and no controller is built.
    return Preconditions.checkNotNull(AlarmServiceModule.createAlarmController((Context) contextProvider.get(), (AlarmMaster) alarmMasterProvider.get(), (RingLauncher) alarmServiceLauncherProvider.get(), (TimeProvider) timeProviderProvider.get(), (AlarmNotifier) alarmNotifierProvider.get(), (AlarmSignalManager) signalManagerProvider.get(), (SleepTimerController) sleepTimerControllerProvider.get(), (RingingObserver) ringingObserverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
