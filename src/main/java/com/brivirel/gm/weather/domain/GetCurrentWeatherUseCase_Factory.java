/*
 * Builds a new GetCurrentWeatherUseCase on each get call, passing whatever each of the two
 * providers returns at that moment; create is a static shortcut for the constructor.
 */
package com.brivirel.gm.weather.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.dao.WeatherDao;

import javax.inject.Provider;

public final class GetCurrentWeatherUseCase_Factory implements Provider<GetCurrentWeatherUseCase> {
    private final Provider<WeatherDao> weatherDaoProvider;
    private final Provider<TimeProvider> timeProviderProvider;

    public GetCurrentWeatherUseCase_Factory(Provider<WeatherDao> weatherDaoProvider, Provider<TimeProvider> timeProviderProvider) {
        this.weatherDaoProvider = weatherDaoProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public GetCurrentWeatherUseCase get() {
        return new GetCurrentWeatherUseCase(weatherDaoProvider.get(), timeProviderProvider.get());
    }

    public static GetCurrentWeatherUseCase_Factory create(Provider<WeatherDao> weatherDaoProvider, Provider<TimeProvider> timeProviderProvider) {
        return new GetCurrentWeatherUseCase_Factory(weatherDaoProvider, timeProviderProvider);
    }
}
