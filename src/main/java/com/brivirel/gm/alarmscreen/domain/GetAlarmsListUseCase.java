/*
 * Use case that takes no input and returns the DAO's sorted alarm list Observable directly.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;

import java.util.List;

public class GetAlarmsListUseCase extends UseCase<List<Alarm>, Void> {

  private AlarmDao alarmDao;

  public GetAlarmsListUseCase(AlarmDao alarmDao) {
    this.alarmDao = alarmDao;
  }

  @Override
  protected Observable buildObservable(Void param) {
    return alarmDao.getAllSorted();
  }
}
