/*
 * Provider that creates a fresh DeleteAlarmUseCase on each get, resolving the AlarmDao from the
 * stored provider at that moment.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.data.adapter.dao.AlarmDao;

import javax.inject.Provider;

public final class DeleteAlarmUseCase_Factory implements Provider<DeleteAlarmUseCase> {
  private final Provider<AlarmDao> alarmDaoProvider;

  public DeleteAlarmUseCase_Factory(Provider<AlarmDao> alarmDaoProvider) {
    this.alarmDaoProvider = alarmDaoProvider;
  }

  @Override
  public DeleteAlarmUseCase get() {
    return new DeleteAlarmUseCase(alarmDaoProvider.get());
  }

  /**
   * Static shortcut that wraps the given provider in a new factory without checking it.
   */
  public static DeleteAlarmUseCase_Factory create(Provider<AlarmDao> alarmDaoProvider) {
    return new DeleteAlarmUseCase_Factory(alarmDaoProvider);
  }
}
