/*
 * Dagger provider that builds a new RingService.Launcher on each get(). It reads the context, app
 * launcher and notification helper providers at that time, and create mirrors the constructor.
 */
package com.brivirel.gm.ring.impl;

import android.content.Context;

import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.notification.NotificationHelper;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RingService_Launcher_Factory implements Provider<RingService.Launcher> {
  private final Provider<Context> contextProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public RingService_Launcher_Factory(
      Provider<Context> contextProvider,
      Provider<AppLauncher> appLauncherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.contextProvider = contextProvider;
    this.appLauncherProvider = appLauncherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Argument order follows the Launcher constructor: context, app launcher, then notification
   * helper. Each Launcher keeps these for its play and stop calls.
   */
  @Override
  public RingService.Launcher get() {
    return new RingService.Launcher(
        contextProvider.get(), appLauncherProvider.get(), notificationHelperProvider.get());
  }

  public static RingService_Launcher_Factory create(
      Provider<Context> contextProvider,
      Provider<AppLauncher> appLauncherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new RingService_Launcher_Factory(
        contextProvider, appLauncherProvider, notificationHelperProvider);
  }
}
