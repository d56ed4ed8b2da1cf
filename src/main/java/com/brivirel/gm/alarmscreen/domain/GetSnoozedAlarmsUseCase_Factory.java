/*
 * Provider that creates a fresh GetSnoozedAlarmsUseCase on each get, resolving the AlarmDao from
 * the stored provider at that moment.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class GetSnoozedAlarmsUseCase_Factory implements Provider<GetSnoozedAlarmsUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public GetSnoozedAlarmsUseCase_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public GetSnoozedAlarmsUseCase get() {
    return new GetSnoozedAlarmsUseCase(alarmDaoProvider.get());
  }

  /**
   * Static shortcut that wraps the given provider in a new factory without checking it.
   */
  public static GetSnoozedAlarmsUseCase_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new GetSnoozedAlarmsUseCase_Factory(alarmDaoProvider);
  }
}
