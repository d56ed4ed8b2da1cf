/*
 * Produces SleepGoalPresenter objects from a settings provider and a time formatter provider, both
 * stored at construction. Each get() resolves settings, then the formatter, and passes them to a
 * new presenter.
 */
package com.brivirel.gm.settings.adapter;

import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Provider;

public final class SleepGoalPresenter_Factory implements Provider<SleepGoalPresenter> {
    private final Provider<Settings> settingsProvider;

    private final Provider<TimeFormatter> timeFormatterProvider;

    public SleepGoalPresenter_Factory(
            Provider<Settings> settingsProvider,
            Provider<TimeFormatter> timeFormatterProvider) {
        this.settingsProvider = settingsProvider;
        this.timeFormatterProvider = timeFormatterProvider;
    }

    @Override
    public SleepGoalPresenter get() {
        // Nothing is cached: every call builds a separate presenter, even if the providers return
        // shared objects.
        return new SleepGoalPresenter(settingsProvider.get(), timeFormatterProvider.get());
    }

    public static SleepGoalPresenter_Factory create(
            Provider<Settings> settingsProvider,
            Provider<TimeFormatter> timeFormatterProvider) {
        return new SleepGoalPresenter_Factory(settingsProvider, timeFormatterProvider);
    }
}
