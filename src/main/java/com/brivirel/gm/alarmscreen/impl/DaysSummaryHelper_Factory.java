/*
 * Creates DaysSummaryHelper objects for Dagger. It holds a Context provider and a TimeProvider
 * provider, and every get() call asks both for a value and constructs a new helper from them,
 * passing the context first.
 */
package com.brivirel.gm.alarmscreen.impl;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;

import javax.inject.Provider;

public final class DaysSummaryHelper_Factory implements Provider<DaysSummaryHelper> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<TimeProvider> timeProviderProvider;

    public DaysSummaryHelper_Factory(javax.inject.Provider<Context> contextProvider,
                             javax.inject.Provider<TimeProvider> timeProviderProvider) {
        this.contextProvider = contextProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static DaysSummaryHelper_Factory create(javax.inject.Provider<Context> contextProvider,
                                           javax.inject.Provider<TimeProvider> timeProviderProvider) {
        return new DaysSummaryHelper_Factory(contextProvider, timeProviderProvider);
    }

    /**
     * No instance is kept between calls, so two get() calls yield two distinct helpers even when
     * the providers return the same context and time provider.
     */
    @Override
    public DaysSummaryHelper get() {
        return new DaysSummaryHelper(contextProvider.get(), timeProviderProvider.get());
    }
}
