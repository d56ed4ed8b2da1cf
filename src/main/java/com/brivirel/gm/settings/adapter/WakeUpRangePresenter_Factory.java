/*
 * Creates WakeUpRangePresenter objects from a single settings provider kept at construction.
 */
package com.brivirel.gm.settings.adapter;

import com.brivirel.gm.settings.impl.Settings;

import javax.inject.Provider;

public final class WakeUpRangePresenter_Factory implements Provider<WakeUpRangePresenter> {
    private final Provider<Settings> settingsProvider;

    public WakeUpRangePresenter_Factory(Provider<Settings> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public WakeUpRangePresenter get() {
        // Each call asks the provider once and builds a new presenter, so two calls give two
        // presenters.
        return new WakeUpRangePresenter(settingsProvider.get());
    }

    public static WakeUpRangePresenter_Factory create(Provider<Settings> settingsProvider) {
        return new WakeUpRangePresenter_Factory(settingsProvider);
    }
}
