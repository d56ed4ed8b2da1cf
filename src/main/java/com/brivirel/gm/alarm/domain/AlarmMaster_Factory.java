/*
 * Supplies AlarmMaster instances through the javax.inject Provider interface. On every get it
 * pulls the three dependencies from their own providers, so each call builds a new AlarmMaster.
 */
package com.brivirel.gm.alarm.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class AlarmMaster_Factory implements Provider<AlarmMaster> {
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AlarmDao> alarmDaoProvider;

  private final Provider<AlarmStatusStorage> alarmStatusStorageProvider;

  public AlarmMaster_Factory(Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmDao> alarmDaoProvider, Provider<AlarmStatusStorage> alarmStatusStorageProvider) {
    this.timeProviderProvider = timeProviderProvider;
    this.alarmDaoProvider = alarmDaoProvider;
    this.alarmStatusStorageProvider = alarmStatusStorageProvider;
  }

  @Override
  public AlarmMaster get() {
    return new AlarmMaster(timeProviderProvider.get(), alarmDaoProvider.get(), alarmStatusStorageProvider.get());
  }

  /**
   * This static equivalent of the constructor only stores the providers and does not call them.
   */
  public static AlarmMaster_Factory create(Provider<TimeProvider> timeProviderProvider,
      Provider<AlarmDao> alarmDaoProvider, Provider<AlarmStatusStorage> alarmStatusStorageProvider) {
    return new AlarmMaster_Factory(timeProviderProvider, alarmDaoProvider, alarmStatusStorageProvider);
  }
}
