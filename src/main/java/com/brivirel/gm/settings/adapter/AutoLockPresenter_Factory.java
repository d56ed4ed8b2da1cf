/*
 * Creates AutoLockPresenter objects on demand from three stored providers, one each for the
 * settings, a time formatter and the application. Either the constructor or the static create
 * stores them. Every get() call then asks each provider once and passes the three results to the
 * presenter's constructor.
 */
package com.brivirel.gm.settings.adapter;

import android.app.Application;

import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import javax.inject.Provider;

public final class AutoLockPresenter_Factory implements Provider<AutoLockPresenter> {
    private final Provider<Settings> settingsProvider;

    private final Provider<TimeFormatter> timeFormatterProvider;

    private final Provider<Application> applicationProvider;

    public AutoLockPresenter_Factory(
            Provider<Settings> settingsProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<Application> applicationProvider) {
        this.settingsProvider = settingsProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AutoLockPresenter get() {
        // Java evaluates these arguments left to right, so settings is fetched first. Nothing is
        // cached, so two calls build two presenters.
        return new AutoLockPresenter(settingsProvider.get(), timeFormatterProvider.get(), applicationProvider.get());
    }

    public static AutoLockPresenter_Factory create(
            Provider<Settings> settingsProvider,
            Provider<TimeFormatter> timeFormatterProvider,
            Provider<Application> applicationProvider) {
        return new AutoLockPresenter_Factory(settingsProvider, timeFormatterProvider, applicationProvider);
    }
}
