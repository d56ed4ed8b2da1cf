/*
 * Use case that inserts an alarm through AlarmDao.add and hands the DAO's reactive result to the
 * UseCase base class.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;

public class CreateAlarmUseCase extends UseCase<Alarm, Alarm> {

  private AlarmDao alarmDao;

  public CreateAlarmUseCase(AlarmDao alarmDao) {
    this.alarmDao = alarmDao;
  }

  @Override
  protected Observable buildObservable(Alarm alarm) {
    // toObservable converts the DAO result into the Observable type that buildObservable must
    // return.
    return alarmDao.add(alarm)
        .toObservable();
  }
}
