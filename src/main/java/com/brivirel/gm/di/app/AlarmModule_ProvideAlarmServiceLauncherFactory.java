/*
 * Supplies AlarmServiceLauncher instances. Three dependency providers are held from construction,
 * and every get() resolves a context, a TimeProvider and an AlarmSignalManager, then builds a new
 * launcher through AlarmModule.provideAlarmServiceLauncher. The static proxy performs the null
 * check, so a null module result fails at this point rather than later.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.AlarmSignalManager;
import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmModule_ProvideAlarmServiceLauncherFactory implements Provider<AlarmServiceLauncher> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmSignalManager> alarmSignalManagerProvider;

  public AlarmModule_ProvideAlarmServiceLauncherFactory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmSignalManager> alarmSignalManagerProvider) {
    this.contextProvider = contextProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.alarmSignalManagerProvider = alarmSignalManagerProvider;
  }

  @Override
  public AlarmServiceLauncher get() {
    // Arguments are resolved left to right, so the context provider is queried before the time and
    // signal-manager providers; a provider that throws stops creation before the module method
    // runs.
    return proxyProvideAlarmServiceLauncher(contextProvider.get(), timeProviderProvider.get(), alarmSignalManagerProvider.get());
  }

  public static AlarmModule_ProvideAlarmServiceLauncherFactory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmSignalManager> alarmSignalManagerProvider) {
    return new AlarmModule_ProvideAlarmServiceLauncherFactory(contextProvider, timeProviderProvider, alarmSignalManagerProvider);
  }

  public static AlarmServiceLauncher proxyProvideAlarmServiceLauncher(Context context,
      TimeProvider timeProvider, AlarmSignalManager alarmSignalManager) {
    return Preconditions.checkNotNull(AlarmModule.provideAlarmServiceLauncher(context, timeProvider, alarmSignalManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
