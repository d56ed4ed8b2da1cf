/*
 * Supplies ReminderServiceLauncher objects by reading a context from the stored provider on each
 * get() and passing it to AppModule.provideReminderServiceLauncher, which returns a new
 * ReminderService.Launcher.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.reminder.domain.ReminderServiceLauncher;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideReminderServiceLauncherFactory implements Provider<ReminderServiceLauncher> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideReminderServiceLauncherFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReminderServiceLauncher get() {
    return proxyProvideReminderServiceLauncher(contextProvider.get());
  }

  public static AppModule_ProvideReminderServiceLauncherFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideReminderServiceLauncherFactory(contextProvider);
  }

  /**
   * Callable without a factory; the result is checked, so a null from the module becomes a
   * NullPointerException carrying the fixed message.
   */
  public static ReminderServiceLauncher proxyProvideReminderServiceLauncher(Context context) {
    return Preconditions.checkNotNull(
        AppModule.provideReminderServiceLauncher(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
