/*
 * Provider that creates a fresh CreateAlarmUseCase on each get, taking the AlarmDao from the
 * stored provider at that time.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class CreateAlarmUseCase_Factory implements Provider<CreateAlarmUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public CreateAlarmUseCase_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public CreateAlarmUseCase get() {
    return new CreateAlarmUseCase(alarmDaoProvider.get());
  }

  /**
   * Static shortcut that wraps the given provider in a new factory without checking it.
   */
  public static CreateAlarmUseCase_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new CreateAlarmUseCase_Factory(alarmDaoProvider);
  }
}
