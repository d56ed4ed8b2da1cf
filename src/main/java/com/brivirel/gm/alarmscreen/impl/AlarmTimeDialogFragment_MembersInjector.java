/*
 * Fills the time-formatting dependency of an AlarmTimeDialogFragment through Dagger member
 * injection. The static create method wraps a provider, and injectMembers asks that provider for
 * one TimeFormatter and writes it straight into the fragment's timeFormatter field.
 */
package com.brivirel.gm.alarmscreen.impl;

import com.brivirel.gm.util.TimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmTimeDialogFragment_MembersInjector implements MembersInjector<AlarmTimeDialogFragment> {
    private final Provider<TimeFormatter> timeFormatterProvider;

    public AlarmTimeDialogFragment_MembersInjector(Provider<TimeFormatter> timeFormatterProvider) {
        this.timeFormatterProvider = timeFormatterProvider;
    }

    public static MembersInjector<AlarmTimeDialogFragment> create(Provider<TimeFormatter> timeFormatterProvider) {
        return new AlarmTimeDialogFragment_MembersInjector(timeFormatterProvider);
    }

    public static void injectTimeFormatter(AlarmTimeDialogFragment instance, TimeFormatter timeFormatter) {
        instance.timeFormatter = timeFormatter;
    }

    /**
     * Each injection makes a fresh provider call, so whether fragments share one formatter depends
     * on how the provider's binding is scoped.
     */
    public void injectMembers(AlarmTimeDialogFragment instance) {
        injectTimeFormatter(instance, timeFormatterProvider.get());
    }
}
