/*
 * Provider that creates a fresh GetAlarmsListUseCase on each get, resolving the AlarmDao from the
 * stored provider at that moment.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class GetAlarmsListUseCase_Factory implements Provider<GetAlarmsListUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public GetAlarmsListUseCase_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public GetAlarmsListUseCase get() {
    return new GetAlarmsListUseCase(alarmDaoProvider.get());
  }

  /**
   * Static shortcut that wraps the given provider in a new factory without checking it.
   */
  public static GetAlarmsListUseCase_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new GetAlarmsListUseCase_Factory(alarmDaoProvider);
  }
}
