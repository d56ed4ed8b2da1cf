/*
 * Creates a new AlarmNotifierImpl on each get, resolving NotificationHelper from its provider at
 * that moment. create only stores the provider.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.notification.NotificationHelper;

import javax.inject.Provider;

public final class AlarmNotifierImpl_Factory implements Provider<AlarmNotifierImpl> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public AlarmNotifierImpl_Factory(Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public AlarmNotifierImpl get() {
    return new AlarmNotifierImpl(notificationHelperProvider.get());
  }

  public static AlarmNotifierImpl_Factory create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new AlarmNotifierImpl_Factory(notificationHelperProvider);
  }
}
