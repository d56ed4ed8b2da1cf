package com.brivirel.gm.sleep.impl;

public interface SleepSignalManager {

    /**
     * Schedules the alarm range signal for the sleep service.
     *
     * @param signalTime a time when signal should be delivered
     * @param sleepId    a sleep related to the signal
     */
    void registerAlarmRangeSignal(long signalTime, long sleepId);

    /**
     * Cancels the signal scheduled by registerAlarmRangeSignal; no sleep id is needed.
     */
    void cancelAlarmRangeSignal();
}
