/*
 * javax.inject Provider that constructs a new WeatherDaoImpl on each get(), using the
 * WeatherMapper the wrapped provider supplies at that call; the static create only wraps the
 * constructor.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.WeatherMapper;

import javax.inject.Provider;

public final class WeatherDaoImpl_Factory implements Provider< WeatherDaoImpl> {
  private final Provider< WeatherMapper> mapperProvider;

  public WeatherDaoImpl_Factory(Provider< WeatherMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public WeatherDaoImpl get() {
    return new WeatherDaoImpl( mapperProvider.get() );
  }

  public static WeatherDaoImpl_Factory create(Provider< WeatherMapper> mapperProvider) {
    return new WeatherDaoImpl_Factory( mapperProvider );
  }
}
