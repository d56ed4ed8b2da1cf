/*
 * Provider that builds a new AlarmActivationUseCase on every get call, resolving the AlarmDao from
 * the stored provider at that moment.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class AlarmActivationUseCase_Factory implements Provider<AlarmActivationUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public AlarmActivationUseCase_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public AlarmActivationUseCase get() {
    return new AlarmActivationUseCase(alarmDaoProvider.get());
  }

  /**
   * Static shortcut for the constructor; it neither caches the factory nor checks the provider.
   */
  public static AlarmActivationUseCase_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new AlarmActivationUseCase_Factory(alarmDaoProvider);
  }
}
