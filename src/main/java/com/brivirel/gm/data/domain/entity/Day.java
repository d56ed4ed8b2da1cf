/*
 * Collects one day's sleep statistics along with the list of sleeps recorded that day. The sleeps
 * list is created on the first addSleep, so getSleeps returns null until a sleep is added or a
 * list is set. createDaySummary copies six of the day's fields into a new DaySummary. The snore
 * count, average sleep goal and sleeps list stay out of it.
 */
package com.brivirel.gm.data.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class Day {
    private int dayOfWeek;
    private long sleepTime;
    private SleepQuality sleepQuality;
    private int sleepQualityInPercentages;
    private long startInUtc;
    private int sleepDebt;
    private int snoresCount;
    private long avgSleepGoal;
    private List<Sleep> sleeps;

    /**
     * The list is created on first use, so the first call works on a fresh Day. A list passed to
     * setSleeps is added to directly.
     */
    public void addSleep(Sleep sleep) {
        if (sleeps == null) {
            sleeps = new ArrayList<>();
        }
        sleeps.add(sleep);
    }

    /**
     * Only day of week, sleep time, quality, debt, UTC start and quality percentage are copied.
     * Later changes to this Day do not reach the summary, apart from the shared SleepQuality
     * reference.
     */
    public DaySummary createDaySummary() {
        DaySummary daySummary = new DaySummary();
        daySummary.setDayOfWeek(dayOfWeek);
        daySummary.setSleepTime(sleepTime);
        daySummary.setSleepQuality(sleepQuality);
        daySummary.setSleepDebt(sleepDebt);
        daySummary.setStartInUtc(startInUtc);
        daySummary.setSleepQualityInPercentages(sleepQualityInPercentages);
        return daySummary;
    }

    public long getAvgSleepGoal() {
        return avgSleepGoal;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getSleepDebt() {
        return sleepDebt;
    }

    public SleepQuality getSleepQuality() {
        return sleepQuality;
    }

    public int getSleepQualityInPercentages() {
        return sleepQualityInPercentages;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    /**
     * This returns the list itself, so callers that add to it change this Day. It can be null.
     */
    public List<Sleep> getSleeps() {
        return sleeps;
    }

    public int getSnoresCount() {
        return snoresCount;
    }

    public long getStartInUtc() {
        return startInUtc;
    }

    public void setAvgSleepGoal(long avgSleepGoal) {
        this.avgSleepGoal = avgSleepGoal;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setSleepDebt(int sleepDebt) {
        this.sleepDebt = sleepDebt;
    }

    public void setSleepQuality(SleepQuality sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public void setSleepQualityInPercentages(int sleepQualityInPercentages) {
        this.sleepQualityInPercentages = sleepQualityInPercentages;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setSleeps(List<Sleep> sleeps) {
        this.sleeps = sleeps;
    }

    public void setSnoresCount(int snoresCount) {
        this.snoresCount = snoresCount;
    }

    public void setStartInUtc(long startInUtc) {
        this.startInUtc = startInUtc;
    }
}
