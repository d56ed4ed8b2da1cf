/*
 * Supplies the WeatherMapper from DataModule.provideWeatherMapper, which needs no inputs, so one
 * shared factory instance, made when the class loads, serves every create() call.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataModule_ProvideWeatherMapperFactory implements Provider {
    /**
     * The factory holds no fields, so a single instance is enough; get() still calls the module
     * method on each use and null-checks the result.
     */
    private static final DataModule_ProvideWeatherMapperFactory instance = new DataModule_ProvideWeatherMapperFactory();

    public static DataModule_ProvideWeatherMapperFactory create() {
        return instance;
    }

    public static WeatherMapper proxyProvideWeatherMapper() {
        return (WeatherMapper) Preconditions.checkNotNull(
                DataModule.provideWeatherMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WeatherMapper get() {
        return (WeatherMapper) Preconditions.checkNotNull(
                DataModule.provideWeatherMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
