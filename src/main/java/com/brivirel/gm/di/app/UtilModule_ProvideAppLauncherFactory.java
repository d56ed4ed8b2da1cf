/*
 * Supplies AppLauncher by passing the Application to UtilModule.createAppLauncher. get() takes the
 * Application from the stored provider at call time, and because UtilModule constructs with new,
 * each call yields a new AppLauncher. The static proxy does the same from an Application already
 * in hand.
 */
package com.brivirel.gm.di.app;

import android.app.Application;

import com.brivirel.gm.common.AppLauncher;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UtilModule_ProvideAppLauncherFactory implements Provider<AppLauncher> {
  private final Provider<Application> applicationProvider;

  public UtilModule_ProvideAppLauncherFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static UtilModule_ProvideAppLauncherFactory create(
      Provider<Application> applicationProvider) {
    return new UtilModule_ProvideAppLauncherFactory(applicationProvider);
  }

  public static AppLauncher proxyProvideAppLauncher(Application application) {
    return Preconditions.checkNotNull(
        UtilModule.createAppLauncher(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppLauncher get() {
    // A null result would be rejected with NullPointerException.
    return Preconditions.checkNotNull(
        UtilModule.createAppLauncher(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
