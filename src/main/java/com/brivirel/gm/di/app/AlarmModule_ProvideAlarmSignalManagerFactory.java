/*
 * Supplies AlarmSignalManager instances by asking the stored context provider on every get() and
 * passing the result to AlarmModule.provideAlarmSignalManager, which creates a new
 * AlarmSignalManagerImpl each time.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.AlarmSignalManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmModule_ProvideAlarmSignalManagerFactory implements Provider<AlarmSignalManager> {
  private final Provider<Context> contextProvider;

  public AlarmModule_ProvideAlarmSignalManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmSignalManager get() {
    return proxyProvideAlarmSignalManager(contextProvider.get());
  }

  public static AlarmModule_ProvideAlarmSignalManagerFactory create(
      Provider<Context> contextProvider) {
    return new AlarmModule_ProvideAlarmSignalManagerFactory(contextProvider);
  }

  /**
   * Static entry that skips the Provider wrapper; a null from the module method becomes a
   * NullPointerException carrying the fixed message.
   */
  public static AlarmSignalManager proxyProvideAlarmSignalManager(Context context) {
    return Preconditions.checkNotNull(
        AlarmModule.provideAlarmSignalManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
