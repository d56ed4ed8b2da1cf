/*
 * Supplies SleepPointDaoImpl instances through javax.inject, building a new one on every get()
 * call with whatever SleepPointMapper the wrapped provider returns at that moment; create only
 * wraps the constructor.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;

import javax.inject.Provider;

public final class SleepPointDaoImpl_Factory implements Provider< SleepPointDaoImpl> {
  private final Provider< SleepPointMapper> mapperProvider;

  public SleepPointDaoImpl_Factory(Provider< SleepPointMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SleepPointDaoImpl get() {
    return new SleepPointDaoImpl( mapperProvider.get() );
  }

  public static SleepPointDaoImpl_Factory create(Provider< SleepPointMapper> mapperProvider) {
    return new SleepPointDaoImpl_Factory( mapperProvider );
  }
}
