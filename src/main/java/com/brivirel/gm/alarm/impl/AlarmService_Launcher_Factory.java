/*
 * Builds AlarmService.Launcher through the javax.inject Provider interface. On each get it
 * resolves the context, time provider and signal manager from their providers, so every call
 * returns a new launcher.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;

import javax.inject.Provider;

public final class AlarmService_Launcher_Factory implements Provider<AlarmService.Launcher> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmSignalManager> alarmSignalManagerProvider;

  public AlarmService_Launcher_Factory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmSignalManager> alarmSignalManagerProvider) {
    this.contextProvider = contextProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.alarmSignalManagerProvider = alarmSignalManagerProvider;
  }

  @Override
  public AlarmService.Launcher get() {
    return new AlarmService.Launcher(contextProvider.get(), timeProviderProvider.get(), alarmSignalManagerProvider.get());
  }

  /**
   * create only stores the three providers; none of them is called until get.
   */
  public static AlarmService_Launcher_Factory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmSignalManager> alarmSignalManagerProvider) {
    return new AlarmService_Launcher_Factory(contextProvider, timeProviderProvider, alarmSignalManagerProvider);
  }
}
