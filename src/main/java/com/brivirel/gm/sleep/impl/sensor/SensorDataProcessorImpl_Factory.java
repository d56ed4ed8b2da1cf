/*
 * Supplies SensorDataProcessorImpl instances to dependency injection, built from the time source
 * and the Boolean flag that its two stored providers hand out.
 */
package com.brivirel.gm.sleep.impl.sensor;

import com.brivirel.gm.alarm.impl.TimeProvider;

import javax.inject.Provider;

public final class SensorDataProcessorImpl_Factory implements Provider<SensorDataProcessorImpl> {
    private final Provider<TimeProvider> timeProviderProvider;

    private final Provider<Boolean> enabledProvider;

    public SensorDataProcessorImpl_Factory(Provider<TimeProvider> timeProvider,
                                           Provider<Boolean> enabledProvider) {
        this.timeProviderProvider = timeProvider;
        this.enabledProvider = enabledProvider;
    }

    @Override
    public SensorDataProcessorImpl get() {
        // Each call asks both providers again and builds a new object, so any sharing between
        // instances comes from how those providers were bound.
        return new SensorDataProcessorImpl(timeProviderProvider.get(), enabledProvider.get());
    }

    public static SensorDataProcessorImpl_Factory create(Provider<TimeProvider> timeProvider,
                                                         Provider<Boolean> enabledProvider) {
        return new SensorDataProcessorImpl_Factory(timeProvider, enabledProvider);
    }
}
