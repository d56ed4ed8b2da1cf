/*
 * Use case that looks up one alarm by id and returns whatever AlarmDao.get emits, typed as
 * Optional values.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.util.Optional;

import io.reactivex.Observable;

public class GetAlarmUseCase extends UseCase<Optional<Alarm>, Long> {

  private AlarmDao alarmDao;

  public GetAlarmUseCase(AlarmDao alarmDao) {
    this.alarmDao = alarmDao;
  }

  @Override
  protected Observable buildObservable(Long alarmId) {
    // Unlike the write use cases, no toObservable call is needed because the DAO already returns
    // an Observable.
    return alarmDao.get(alarmId);
  }
}
