/*
 * A mutable value object that carries one snapshot of the tracking state: whether tracking is on,
 * whether the alarm range is active, alarm time, range duration in minutes and sleep id. It has
 * plain getters and setters and no checks.
 */
package com.brivirel.gm.sleep.adapter;

public class SleepTrackingStatus {

    private boolean tracking;
    private boolean inAlarmRange;
    private long alarmTime;
    private int alarmRangeDuration;
    private long sleepId;

    /**
     * Leaves every field false or 0, the same values as an idle status with no sleep.
     */
    public SleepTrackingStatus() {
    }

    /**
     * Field-by-field copy, so the new object shares nothing mutable with its source.
     */
    public SleepTrackingStatus(SleepTrackingStatus source) {
        tracking = source.tracking;
        inAlarmRange = source.inAlarmRange;
        alarmTime = source.alarmTime;
        alarmRangeDuration = source.alarmRangeDuration;
        sleepId = source.sleepId;
    }

    public int getAlarmRangeDuration() {
        return alarmRangeDuration;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public long getSleepId() {
        return sleepId;
    }

    public boolean isInAlarmRange() {
        return inAlarmRange;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setAlarmRangeDuration(int alarmRangeDuration) {
        this.alarmRangeDuration = alarmRangeDuration;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setInAlarmRange(boolean inAlarmRange) {
        this.inAlarmRange = inAlarmRange;
    }

    public void setSleepId(long sleepId) {
        this.sleepId = sleepId;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }
}
