/*
 * Supplies WeatherLoader objects via Provider. get() resolves a NetworkManager and calls
 * WeatherModule.createWeatherLoader, which constructs a new WeatherLoader, so every get() yields a
 * distinct instance.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.common.NetworkManager;
import com.brivirel.gm.weather.impl.WeatherLoader;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WeatherModule_ProvideWeatherLoaderFactory implements Provider<WeatherLoader> {
  private final Provider<NetworkManager> networkManagerProvider;

  public WeatherModule_ProvideWeatherLoaderFactory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public WeatherLoader get() {
    return proxyProvideWeatherLoader(networkManagerProvider.get());
  }

  public static WeatherModule_ProvideWeatherLoaderFactory create(
      Provider<NetworkManager> networkManagerProvider) {
    return new WeatherModule_ProvideWeatherLoaderFactory(networkManagerProvider);
  }

  public static WeatherLoader proxyProvideWeatherLoader(NetworkManager networkManager) {
    // createWeatherLoader returns the result of new, so this null check cannot fail; it keeps the
    // same contract as the other factories.
    return Preconditions.checkNotNull(WeatherModule.createWeatherLoader(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
