/*
 * One phase segment of a sleep: a time span, a height value and a PhaseType, tagged with a sleepId
 * and a format version. createSleepCycle builds a full segment in one call, and the setters change
 * fields one at a time.
 */
package com.brivirel.gm.data.domain.entity;

public class SleepCycle {

    /**
     * Each new instance takes this value through the version field's initializer, including
     * instances from createSleepCycle. setVersion can overwrite it.
     */
    static final int VERSION = 3;

    private long sleepId;
    private long startTime;
    private long endTime;
    private double height;
    private PhaseType type;
    private int version = VERSION;

    /**
     * The sleepId, startTime, endTime and height parameters are boxed and are unboxed on
     * assignment, so a null for any of them throws NullPointerException. phaseType may be null.
     * The version stays at VERSION.
     */
    public static SleepCycle createSleepCycle(Long sleepId, Long startTime, Long endTime, Double height, PhaseType phaseType) {
        SleepCycle sleepCycle = new SleepCycle();
        sleepCycle.sleepId = sleepId;
        sleepCycle.startTime = startTime;
        sleepCycle.endTime = endTime;
        sleepCycle.height = height;
        sleepCycle.type = phaseType;

        return sleepCycle;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getHeight() {
        return height;
    }

    public long getSleepId() {
        return sleepId;
    }

    public long getStartTime() {
        return startTime;
    }

    public PhaseType getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setSleepId(long sleepId) {
        this.sleepId = sleepId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(PhaseType type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
