/*
 * Provider that creates a fresh GetAlarmUseCase on each get, resolving the AlarmDao from the
 * stored provider at that moment.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class GetAlarmUseCase_Factory implements Provider<GetAlarmUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public GetAlarmUseCase_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public GetAlarmUseCase get() {
    return new GetAlarmUseCase(alarmDaoProvider.get());
  }

  /**
   * Static shortcut that wraps the given provider in a new factory without checking it.
   */
  public static GetAlarmUseCase_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new GetAlarmUseCase_Factory(alarmDaoProvider);
  }
}
