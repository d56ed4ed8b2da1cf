/*
 * A provider of WeatherWorker.Factory that hands its four raw providers straight to the factory,
 * without resolving them. Each get call builds a new Factory that shares the same provider
 * instances. create is the static equivalent of the constructor.
 */
package com.brivirel.gm.weather.impl;

import javax.inject.Provider;

public final class WeatherWorker_Factory_Factory implements Provider<WeatherWorker.Factory> {
    /**
     * The providers are raw types, so the compiler cannot catch a swapped order; get passes them
     * on in A-to-D order.
     */
    private final Provider dependencyProviderA;
    private final Provider dependencyProviderB;
    private final Provider dependencyProviderC;
    private final Provider dependencyProviderD;

    public WeatherWorker_Factory_Factory(
            Provider dependencyProviderA,
            Provider dependencyProviderB,
            Provider dependencyProviderC,
            Provider dependencyProviderD) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
    }

    @Override
    public WeatherWorker.Factory get() {
        // The providers themselves are passed, not their values, so no dependency is created here.
        return new WeatherWorker.Factory(
                dependencyProviderA,
                dependencyProviderB,
                dependencyProviderC,
                dependencyProviderD);
    }

    public static WeatherWorker_Factory_Factory create(
            Provider dependencyProviderA,
            Provider dependencyProviderB,
            Provider dependencyProviderC,
            Provider dependencyProviderD) {
        return new WeatherWorker_Factory_Factory(dependencyProviderA, dependencyProviderB, dependencyProviderC, dependencyProviderD);
    }
}
