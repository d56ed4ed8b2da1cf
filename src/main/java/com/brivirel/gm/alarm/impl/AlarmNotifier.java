/*
 * Shows or cancels the notification for the next scheduled alarm.
 */
package com.brivirel.gm.alarm.impl;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;

public interface AlarmNotifier {

    void cancelActiveAlarm();

    void showActiveAlarm(AlarmStatus alarmStatus, Alarm alarm);
}
