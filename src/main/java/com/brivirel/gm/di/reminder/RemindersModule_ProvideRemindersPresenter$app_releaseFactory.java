/*
 * Supplies the reminders presenter. get() resolves a Settings and a ReminderServiceLauncher from
 * the stored providers and passes them, together with the RemindersModule, through the static
 * proxy to provideRemindersPresenter$app_release. The proxy fails with a NullPointerException if
 * the module returns null, so get() never hands back null.
 */
package com.brivirel.gm.di.reminder;

import com.brivirel.gm.reminder.domain.ReminderServiceLauncher;
import com.brivirel.gm.settings.adapter.RemindersContract;
import com.brivirel.gm.settings.impl.Settings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemindersModule_ProvideRemindersPresenter$app_releaseFactory implements Provider<RemindersContract.Presenter> {
  private final RemindersModule module;

  private final Provider<Settings> settingsProvider;

  private final Provider<ReminderServiceLauncher> reminderServiceLauncherProvider;

  public RemindersModule_ProvideRemindersPresenter$app_releaseFactory(RemindersModule module,
      Provider<Settings> settingsProvider,
      Provider<ReminderServiceLauncher> reminderServiceLauncherProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.reminderServiceLauncherProvider = reminderServiceLauncherProvider;
  }

  @Override
  public RemindersContract.Presenter get() {
    // Both providers are queried on every call, so each get() builds its presenter from whatever
    // instances they return at that moment.
    return proxyProvideRemindersPresenter$app_release(module, settingsProvider.get(), reminderServiceLauncherProvider.get());
  }

  public static RemindersModule_ProvideRemindersPresenter$app_releaseFactory create(
      RemindersModule module, Provider<Settings> settingsProvider,
      Provider<ReminderServiceLauncher> reminderServiceLauncherProvider) {
    return new RemindersModule_ProvideRemindersPresenter$app_releaseFactory(module, settingsProvider, reminderServiceLauncherProvider);
  }

  public static RemindersContract.Presenter proxyProvideRemindersPresenter$app_release(
      RemindersModule instance, Settings settings,
      ReminderServiceLauncher reminderServiceLauncher) {
    // The message is the one checkNotNull puts on the NullPointerException it throws for a null
    // module result.
    return Preconditions.checkNotNull(instance.provideRemindersPresenter$app_release(settings, reminderServiceLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
