/*
 * Supplies RingLauncher objects. Context, AppLauncher and NotificationHelper providers are held
 * from construction, and each get() resolves them and calls AppModule.provideRingLauncher, which
 * returns a new RingService.Launcher. A null from the module call is turned into a
 * NullPointerException by Preconditions.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.AppLauncher;
import com.brivirel.gm.notification.NotificationHelper;
import com.brivirel.gm.ring.impl.RingLauncher;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideRingLauncherFactory implements Provider<RingLauncher> {
  private final Provider<Context> contextProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public AppModule_ProvideRingLauncherFactory(
      Provider<Context> contextProvider,
      Provider<AppLauncher> appLauncherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.contextProvider = contextProvider;
    this.appLauncherProvider = appLauncherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public RingLauncher get() {
    // Resolving the NotificationHelper here may build a whole helper, with its own context,
    // TimeFormatter and RingingObserver, when its provider is the AppModule factory for it; the
    // three arguments are read in the order context, appLauncher, helper.
    return proxyProvideRingLauncher(
        contextProvider.get(), appLauncherProvider.get(), notificationHelperProvider.get());
  }

  public static AppModule_ProvideRingLauncherFactory create(
      Provider<Context> contextProvider,
      Provider<AppLauncher> appLauncherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new AppModule_ProvideRingLauncherFactory(
        contextProvider, appLauncherProvider, notificationHelperProvider);
  }

  public static RingLauncher proxyProvideRingLauncher(
      Context context, AppLauncher appLauncher, NotificationHelper helper) {
    return Preconditions.checkNotNull(
        AppModule.provideRingLauncher(context, appLauncher, helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
