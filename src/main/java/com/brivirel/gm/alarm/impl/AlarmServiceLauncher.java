/*
 * Starts the alarm actions that AlarmService carries out: refresh, ring, snooze, stop.
 */
package com.brivirel.gm.alarm.impl;

public interface AlarmServiceLauncher {

    void forceRing(long alarmId);

    void refresh(long ts);

    void refreshFromWakefulReceiver();

    void snooze(long alarmId);

    void stop(long id);

}
