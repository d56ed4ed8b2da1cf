/*
 * Use case that turns one alarm on or off: buildObservable passes the id and flag from Params to
 * AlarmDao.setAlarmActivation and converts the result into an Observable for the UseCase base
 * class.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.AlarmDao;

import io.reactivex.Observable;

public class AlarmActivationUseCase extends UseCase<Void, AlarmActivationUseCase.Params> {

  private AlarmDao alarmDao;

  public AlarmActivationUseCase(AlarmDao alarmDao) {
    this.alarmDao = alarmDao;
  }

  @Override
  protected Observable buildObservable(Params params) {
    return alarmDao.setAlarmActivation(params.alarmId, params.isActive)
        .toObservable();
  }

  /**
   * Fields are public and mutable; they are read when buildObservable runs, so later changes do
   * not affect an observable already built.
   */
  public static class Params {
    public long alarmId;
    public boolean isActive;

    public Params(long alarmId, boolean active) {
      this.alarmId = alarmId;
      isActive = active;
    }
  }
}
