/*
 * javax.inject Provider that builds a new SleepDaoImpl on every get(), asking the wrapped provider
 * for its SleepMapper each time; create is a static shortcut for the constructor.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.SleepMapper;

import javax.inject.Provider;

public final class SleepDaoImpl_Factory implements Provider< SleepDaoImpl> {
  private final Provider< SleepMapper> mapperProvider;

  public SleepDaoImpl_Factory(Provider< SleepMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SleepDaoImpl get() {
    return new SleepDaoImpl( mapperProvider.get() );
  }

  public static SleepDaoImpl_Factory create(Provider< SleepMapper> mapperProvider) {
    return new SleepDaoImpl_Factory( mapperProvider );
  }
}
