/*
 * Sets the package-private notificationHelper field on an AntidozeService that the system
 * constructs itself, so it can't receive the helper through its constructor. The field is read in
 * onStartCommand, so injection has to finish in onCreate before any start command arrives.
 */
package com.brivirel.gm.sleep.impl.service;

import com.brivirel.gm.notification.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AntidozeService_MembersInjector implements MembersInjector<AntidozeService> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public AntidozeService_MembersInjector(Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public void injectMembers(AntidozeService instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static MembersInjector<AntidozeService> create(Provider<NotificationHelper> notificationHelperProvider) {
    return new AntidozeService_MembersInjector(notificationHelperProvider);
  }

  /**
   * The static form lets other injectors set this one field without going through a provider.
   */
  public static void injectNotificationHelper(
      AntidozeService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
