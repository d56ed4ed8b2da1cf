package com.brivirel.gm.alarmscreen.domain;

import com.brivirel.gm.alarm.domain.AlarmMaster;
import com.brivirel.gm.common.usecase.UseCase;

import io.reactivex.o_2;

public class ComputeNextAlarmTimeUseCase extends UseCase<Long, Long> {

  /**
   * Package-private and not final, so the members injector in this package can overwrite it after
   * construction.
   */
  AlarmMaster alarmMaster;

  public ComputeNextAlarmTimeUseCase(AlarmMaster alarmMaster) {
    this.alarmMaster = alarmMaster;
  }

  private Long computeNextAlarmTime(Long fromTime) {
    return alarmMaster.calculateNextAlarmTime(fromTime);
  }

  @Override
  protected o_2 buildObservable(Long fromTime) {
    return o_2.F(() -> computeNextAlarmTime(fromTime));
  }
}
