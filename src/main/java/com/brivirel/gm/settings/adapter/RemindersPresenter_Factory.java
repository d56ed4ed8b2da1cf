/*
 * Creates RemindersPresenter objects from a settings provider and a provider of the reminder
 * service launcher. Both are stored when the factory is built, and each get() call resolves them
 * in that order to construct a new presenter.
 */
package com.brivirel.gm.settings.adapter;

import com.brivirel.gm.reminder.domain.ReminderServiceLauncher;
import com.brivirel.gm.settings.impl.Settings;

import javax.inject.Provider;

public final class RemindersPresenter_Factory implements Provider<RemindersPresenter> {
    private final Provider<Settings> settingsProvider;

    private final Provider<ReminderServiceLauncher> reminderServiceLauncherProvider;

    public RemindersPresenter_Factory(
            Provider<Settings> settingsProvider,
            Provider<ReminderServiceLauncher> reminderServiceLauncherProvider) {
        this.settingsProvider = settingsProvider;
        this.reminderServiceLauncherProvider = reminderServiceLauncherProvider;
    }

    @Override
    public RemindersPresenter get() {
        // Settings is resolved before the launcher because Java evaluates arguments left to right.
        return new RemindersPresenter(settingsProvider.get(), reminderServiceLauncherProvider.get());
    }

    public static RemindersPresenter_Factory create(
            Provider<Settings> settingsProvider,
            Provider<ReminderServiceLauncher> reminderServiceLauncherProvider) {
        return new RemindersPresenter_Factory(settingsProvider, reminderServiceLauncherProvider);
    }
}
