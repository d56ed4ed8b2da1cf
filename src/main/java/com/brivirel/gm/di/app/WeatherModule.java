/*
 * Builds a WeatherLoader from a NetworkManager; each call constructs a fresh object.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.common.NetworkManager;
import com.brivirel.gm.weather.impl.WeatherLoader;

public class WeatherModule {

    static WeatherLoader createWeatherLoader(NetworkManager networkManager) {
        return new WeatherLoader(networkManager);
    }
}
