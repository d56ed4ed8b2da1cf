package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

/**
 * Manages alarm signals.
 */
public interface AlarmSignalManager {

  /**
   * Registers a new Alarm signal. Otherwise, if a previous one exists, its replaced. Note: If
   * alarmStatus is not null - this will be passed to the {@link AlarmService}.
   */
  void registerAlarmSignal(final AlarmStatus alarmStatus);

  /**
   * Cancels previously registered AlarmSignal.
   */
  void cancelAlarmSignal();
}
