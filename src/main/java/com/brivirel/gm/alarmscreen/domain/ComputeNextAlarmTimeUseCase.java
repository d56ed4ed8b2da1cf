/*
 * Wraps AlarmMaster.calculateNextAlarmTime in an Observable so the next alarm time after a given
 * instant can run through the UseCase pipeline.
 */
package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.common.usecase.UseCase;

import io.reactivex.Observable;

public class ComputeNextAlarmTimeUseCase extends UseCase<Long, Long> {

  /**
   * Package-private so the members injector can overwrite it after construction.
   */
  AlarmMaster alarmMaster;

  public ComputeNextAlarmTimeUseCase(AlarmMaster alarmMaster) {
    this.alarmMaster = alarmMaster;
  }

  private Long computeNextAlarmTime(Long fromTime) {
    return alarmMaster.calculateNextAlarmTime(fromTime);
  }

  @Override
  protected Observable buildObservable(Long fromTime) {
    // fromCallable defers the calculation until subscription and emits one value; a thrown
    // exception or a null result arrives as an error.
    return Observable.fromCallable(() -> computeNextAlarmTime(fromTime));
  }
}
