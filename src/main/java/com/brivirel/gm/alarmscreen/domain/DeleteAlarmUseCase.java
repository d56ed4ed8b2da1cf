/*
 * Use case that removes the alarm with the given id through AlarmDao.delete, converting the DAO's
 * reactive result into an Observable.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import io.reactivex.Observable;

public class DeleteAlarmUseCase extends UseCase<Void, Long> {

  private AlarmDao alarmDao;

  public DeleteAlarmUseCase(AlarmDao alarmDao) {
    this.alarmDao = alarmDao;
  }

  @Override
  protected Observable buildObservable(Long alarmId) {
    return alarmDao.delete(alarmId)
        .toObservable();
  }
}
