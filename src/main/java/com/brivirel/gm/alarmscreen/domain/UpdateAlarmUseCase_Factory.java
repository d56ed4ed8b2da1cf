/*
 * Provider that creates a fresh UpdateAlarmUseCase on each get, resolving the AlarmDao from the
 * stored provider at that moment.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class UpdateAlarmUseCase_Factory implements Provider<UpdateAlarmUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public UpdateAlarmUseCase_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public UpdateAlarmUseCase get() {
    return new UpdateAlarmUseCase(alarmDaoProvider.get());
  }

  /**
   * Static shortcut that wraps the given provider in a new factory without checking it.
   */
  public static UpdateAlarmUseCase_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new UpdateAlarmUseCase_Factory(alarmDaoProvider);
  }
}
