/*
 * Holds one point of sleep data: a start and end time, a double maxData, and the sleepId it is
 * tagged with.
 */
package com.brivirel.gm.data.domain.entity;

public class SleepPoint {
    private long endTime;
    private long startTime;
    /**
     * A primitive double, so it reads 0.0 until setMaxData is called.
     */
    private double maxData;
    private long sleepId;

    public long getEndTime() {
        return endTime;
    }

    public double getMaxData() {
        return maxData;
    }

    public long getSleepId() {
        return sleepId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMaxData(double maxData) {
        this.maxData = maxData;
    }

    public void setSleepId(long sleepId) {
        this.sleepId = sleepId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
