/*
 * A provider that builds a new WeatherLoader on each get call, resolving the NetworkManager
 * provider at that moment; create is a static shortcut for the constructor.
 */
package com.brivirel.gm.weather.impl;

import com.brivirel.gm.common.NetworkManager;

import javax.inject.Provider;

public final class WeatherLoader_Factory implements Provider<WeatherLoader> {
    private final Provider<NetworkManager> networkManagerProvider;

    public WeatherLoader_Factory(Provider<NetworkManager> networkManagerProvider) {
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public WeatherLoader get() {
        return new WeatherLoader(networkManagerProvider.get());
    }

    public static WeatherLoader_Factory create(Provider<NetworkManager> networkManagerProvider) {
        return new WeatherLoader_Factory(networkManagerProvider);
    }
}
