/*
 * Use case that saves changes to an existing alarm through AlarmDao.update after clearing its
 * snooze timestamp.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;

public class UpdateAlarmUseCase extends UseCase<Void, Alarm> {

  private AlarmDao alarmDao;

  public UpdateAlarmUseCase(AlarmDao alarmDao) {
    this.alarmDao = alarmDao;
  }

  @Override
  protected Observable buildObservable(Alarm alarm) {
    // Mutates the caller's Alarm before saving, so every update stores snoozedAt as 0; this
    // happens when buildObservable runs, not on subscription.
    alarm.setSnoozedAt(0L);
    return alarmDao.update(alarm)
        .toObservable();
  }
}
