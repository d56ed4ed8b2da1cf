/*
 * Supplies AlarmNotifier instances as a javax.inject Provider by reading a NotificationHelper from
 * the stored provider on each get() and passing it to AlarmModule.provideAlarmNotifier.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.AlarmNotifier;
import com.brivirel.gm.notification.NotificationHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmModule_ProvideAlarmNotifierFactory implements Provider<AlarmNotifier> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public AlarmModule_ProvideAlarmNotifierFactory(
      Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public AlarmNotifier get() {
    return proxyProvideAlarmNotifier(notificationHelperProvider.get());
  }

  public static AlarmModule_ProvideAlarmNotifierFactory create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new AlarmModule_ProvideAlarmNotifierFactory(notificationHelperProvider);
  }

  /**
   * Usable without a factory instance; Preconditions.checkNotNull throws a NullPointerException
   * with the given message if the module method returns null, so callers never receive null from
   * here.
   */
  public static AlarmNotifier proxyProvideAlarmNotifier(NotificationHelper helper) {
    return Preconditions.checkNotNull(
        AlarmModule.provideAlarmNotifier(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
