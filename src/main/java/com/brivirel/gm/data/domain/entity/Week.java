/*
 * Summary of one week of sleep: a start time, averages for sleep time, goal and quality (as an
 * enum and a percentage), a sleep debt and a list of Day entries. All the figures are set from
 * outside, since nothing here computes an average. Days can be appended one at a time with addDay
 * or replaced in one go with setDays.
 */
package com.brivirel.gm.data.domain.entity;

import java.util.LinkedList;
import java.util.List;

public class Week {

    private long start;
    private long avgSleepTime;
    private long avgSleepGoal;
    private long sleepDebt;
    private SleepQuality avgSleepQuality;
    private int avgSleepQualityInPercentages;
    /**
     * Null until addDay or setDays is first called, so getDays can return null for a new Week.
     */
    private List<Day> days;

    /**
     * Creates a LinkedList on the first call when no list exists. After setDays, it appends to the
     * caller's list, so that list must accept add.
     */
    public void addDay(Day day) {
        if (days == null) {
            days = new LinkedList<>();
        }
        days.add(day);
    }

    public long getAvgSleepGoal() {
        return avgSleepGoal;
    }

    public SleepQuality getAvgSleepQuality() {
        return avgSleepQuality;
    }

    public int getAvgSleepQualityInPercentages() {
        return avgSleepQualityInPercentages;
    }

    public long getAvgSleepTime() {
        return avgSleepTime;
    }

    /**
     * Returns the live list, so callers that change it change the week's days.
     */
    public List<Day> getDays() {
        return days;
    }

    public long getSleepDebt() {
        return sleepDebt;
    }

    public long getStart() {
        return start;
    }

    public void setAvgSleepGoal(long avgSleepGoal) {
        this.avgSleepGoal = avgSleepGoal;
    }

    public void setAvgSleepQuality(SleepQuality avgSleepQuality) {
        this.avgSleepQuality = avgSleepQuality;
    }

    public void setAvgSleepQualityInPercentages(int avgSleepQualityInPercentages) {
        this.avgSleepQualityInPercentages = avgSleepQualityInPercentages;
    }

    public void setAvgSleepTime(long avgSleepTime) {
        this.avgSleepTime = avgSleepTime;
    }

    public void setDays(List<Day> days) {
        this.days = days;
    }

    public void setSleepDebt(long sleepDebt) {
        this.sleepDebt = sleepDebt;
    }

    public void setStart(long start) {
        this.start = start;
    }

}
