/*
 * Builds GetCurrentWeatherUseCase from a WeatherDao and a TimeProvider through
 * UseCaseModule.getCurrentWeatherUseCase. TimeProvider is also an input to the week-stats factory
 * in this package. get() resolves both dependencies from their providers on every call, while the
 * static proxy takes ready instances.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.dao.WeatherDao;
import com.brivirel.gm.weather.domain.GetCurrentWeatherUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideGetWeatherUseCaseFactory implements Provider<GetCurrentWeatherUseCase> {
  private final Provider<WeatherDao> weatherDaoProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  public UseCaseModule_ProvideGetWeatherUseCaseFactory(Provider<WeatherDao> weatherDaoProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.weatherDaoProvider = weatherDaoProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static UseCaseModule_ProvideGetWeatherUseCaseFactory create(
      Provider<WeatherDao> weatherDaoProvider, Provider<TimeProvider> timeProviderProvider) {
    return new UseCaseModule_ProvideGetWeatherUseCaseFactory(weatherDaoProvider, timeProviderProvider);
  }

  public static GetCurrentWeatherUseCase proxyProvideGetWeatherUseCase(WeatherDao weatherDao,
      TimeProvider timeProvider) {
    return Preconditions.checkNotNull(
        UseCaseModule.getCurrentWeatherUseCase(weatherDao, timeProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetCurrentWeatherUseCase get() {
    // WeatherDao is fetched before TimeProvider. A null from the module method raises
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        UseCaseModule.getCurrentWeatherUseCase(weatherDaoProvider.get(), timeProviderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
