/*
 * Supplies a WeatherDao by taking a WeatherMapper from the injected provider and passing it to
 * DataModule.provideWeatherDao, anew on every get() call; a null result is turned into a
 * NullPointerException with the fixed message.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.WeatherDao;
import com.brivirel.gm.data.adapter.mapper.WeatherMapper;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataModule_ProvideWeatherDaoFactory implements Provider {
    private final Provider mapperProvider;

    public DataModule_ProvideWeatherDaoFactory(Provider provider) {
        this.mapperProvider = provider;
    }

    public static DataModule_ProvideWeatherDaoFactory create(Provider provider) {
        return new DataModule_ProvideWeatherDaoFactory(provider);
    }

    /**
     * Builds the DAO from a mapper the caller already holds, skipping the provider, with the same
     * non-null check.
     */
    public static WeatherDao proxyProvideWeatherDao(WeatherMapper mapper) {
        return (WeatherDao) Preconditions.checkNotNull(
                DataModule.provideWeatherDao(mapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WeatherDao get() {
        return (WeatherDao) Preconditions.checkNotNull(
                DataModule.provideWeatherDao((WeatherMapper) this.mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
