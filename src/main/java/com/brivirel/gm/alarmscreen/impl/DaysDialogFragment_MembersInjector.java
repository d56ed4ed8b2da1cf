/*
 * Gives a DaysDialogFragment its TimeProvider. The create method builds the injector around a
 * provider, and injectMembers fetches one TimeProvider per call and stores it in the fragment's
 * timeProvider field.
 */
package com.brivirel.gm.alarmscreen.impl;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaysDialogFragment_MembersInjector implements MembersInjector<DaysDialogFragment> {
    private final Provider<TimeProvider> timeProviderProvider;

    public DaysDialogFragment_MembersInjector(Provider<TimeProvider> timeProviderProvider) {
        this.timeProviderProvider = timeProviderProvider;
    }

    public static MembersInjector<DaysDialogFragment> create(Provider<TimeProvider> timeProviderProvider) {
        return new DaysDialogFragment_MembersInjector(timeProviderProvider);
    }

    public static void injectTimeProvider(DaysDialogFragment instance, TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }

    /**
     * Each call fetches a new value from the provider and overwrites the field, so injecting the
     * same fragment twice replaces the earlier TimeProvider.
     */
    public void injectMembers(DaysDialogFragment instance) {
        injectTimeProvider(instance, timeProviderProvider.get());
    }
}
