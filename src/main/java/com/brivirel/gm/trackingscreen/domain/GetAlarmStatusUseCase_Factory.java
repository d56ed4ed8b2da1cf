/*
 * Supplies GetAlarmStatusUseCase instances by pulling an AlarmStatusStorage from the held provider
 * on each get() call and passing it to the use case's constructor.
 */
package com.brivirel.gm.trackingscreen.domain;

import com.brivirel.gm.data.adapter.AlarmStatusStorage;

import javax.inject.Provider;

public final class GetAlarmStatusUseCase_Factory implements Provider<GetAlarmStatusUseCase> {
  private final Provider<AlarmStatusStorage> alarmStatusStorageProvider;

  public GetAlarmStatusUseCase_Factory(Provider<AlarmStatusStorage> alarmStatusStorageProvider) {
    this.alarmStatusStorageProvider = alarmStatusStorageProvider;
  }

  @Override
  public GetAlarmStatusUseCase get() {
    // A new use case is built on every call; whether they share one storage depends on the
    // provider.
    return new GetAlarmStatusUseCase(alarmStatusStorageProvider.get());
  }

  public static GetAlarmStatusUseCase_Factory create(
      Provider<AlarmStatusStorage> alarmStatusStorageProvider) {
    return new GetAlarmStatusUseCase_Factory(alarmStatusStorageProvider);
  }
}
