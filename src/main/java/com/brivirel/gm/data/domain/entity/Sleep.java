/*
 * Mutable record of one sleep session. It holds the start and end times with a timezone name and
 * offset for each, the goal, sleep time and debt, and the time spent in each phase plus time with
 * no data. It also stores the quality and state, a linked alarm's id and time, a snore count and a
 * list of notes. The no-argument constructor with setters builds a new record, and the copy
 * constructor duplicates an existing one. Each getter returns its stored field, including the
 * notes list itself.
 */
package com.brivirel.gm.data.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class Sleep {

    private long endTime;
    private long sleepId;
    private int sleepGoal;
    private int startTimezoneOffset;
    private int endTimezoneOffset;
    private long startTime;
    /**
     * Unlike the start and end times, the durations, goal, debt and offsets below are ints, not
     * longs.
     */
    private int sleepTime;
    private SleepQuality sleepQuality;
    private SleepState state;
    private String startTimezone;
    private String endTimezone;
    /**
     * Assigned directly by setSleepDebt; nothing in this class derives it from sleepGoal or
     * sleepTime.
     */
    private int sleepDebt;
    private int awakeDuration;
    private int deepDuration;
    private int liteDuration;
    private int remDuration;
    /**
     * Stored apart from the four phase durations; nothing here checks that the five add up to the
     * session length.
     */
    private int noDataDuration;
    private long alarmTime;
    private long alarmId;
    private int snoresCount;

    /**
     * Starts as an empty list, so a fresh Sleep never has null notes unless setSleepNotes passes
     * null.
     */
    private List<SleepNote> sleepNotes = new ArrayList<>();

    public Sleep() {
    }

    /**
     * Every field except sleepNotes is a primitive, an enum or a String, so it is copied by value.
     * sleepNotes is the same list object, so adding or removing a note through either Sleep also
     * changes the other.
     */
    public Sleep(Sleep sleep){
        this.sleepId = sleep.sleepId;
        this.startTime = sleep.startTime;
        this.endTime = sleep.endTime;
        this.sleepGoal = sleep.sleepGoal;
        this.startTimezoneOffset = sleep.startTimezoneOffset;
        this.endTimezoneOffset = sleep.endTimezoneOffset;
        this.startTimezone = sleep.startTimezone;
        this.endTimezone = sleep.endTimezone;
        this.state = sleep.state;
        this.sleepTime = sleep.sleepTime;
        this.sleepDebt = sleep.sleepDebt;
        this.sleepQuality = sleep.sleepQuality;
        this.awakeDuration = sleep.awakeDuration;
        this.liteDuration = sleep.liteDuration;
        this.deepDuration = sleep.deepDuration;
        this.remDuration = sleep.remDuration;
        this.noDataDuration = sleep.noDataDuration;
        this.alarmTime = sleep.alarmTime;
        this.alarmId = sleep.alarmId;
        this.snoresCount = sleep.snoresCount;
        this.sleepNotes = sleep.sleepNotes;
    }

    public long getAlarmId() {
        return alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public int getAwakeDuration() {
        return awakeDuration;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimezone() {
        return endTimezone;
    }

    public int getEndTimezoneOffset() {
        return endTimezoneOffset;
    }

    public int getLiteDuration() {
        return liteDuration;
    }

    public int getNoDataDuration() {
        return noDataDuration;
    }

    public int getRemDuration() {
        return remDuration;
    }

    public int getSleepDebt() {
        return sleepDebt;
    }

    public int getSleepGoal() {
        return sleepGoal;
    }

    public long getSleepId() {
        return sleepId;
    }

    /**
     * Returns the live list, so callers that change it change this Sleep's notes.
     */
    public List<SleepNote> getSleepNotes() {
        return sleepNotes;
    }

    public SleepQuality getSleepQuality() {
        return sleepQuality;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public int getSnoresCount() {
        return snoresCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimezone() {
        return startTimezone;
    }

    public int getStartTimezoneOffset() {
        return startTimezoneOffset;
    }

    public SleepState getState() {
        return state;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimezone(String endTimezone) {
        this.endTimezone = endTimezone;
    }

    public void setEndTimezoneOffset(int endTimezoneOffset) {
        this.endTimezoneOffset = endTimezoneOffset;
    }

    public void setLiteDuration(int liteDuration) {
        this.liteDuration = liteDuration;
    }

    public void setNoDataDuration(int noDataDuration) {
        this.noDataDuration = noDataDuration;
    }

    public void setRemDuration(int remDuration) {
        this.remDuration = remDuration;
    }

    public void setSleepDebt(int sleepDebt) {
        this.sleepDebt = sleepDebt;
    }

    public void setSleepGoal(int sleepGoal) {
        this.sleepGoal = sleepGoal;
    }

    public void setSleepId(long sleepId) {
        this.sleepId = sleepId;
    }

    /**
     * Keeps the given list by reference, replacing the default empty list; passing null makes
     * getSleepNotes return null.
     */
    public void setSleepNotes(List<SleepNote> sleepNotes) {
        this.sleepNotes = sleepNotes;
    }

    public void setSleepQuality(SleepQuality sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setSnoresCount(int snoresCount) {
        this.snoresCount = snoresCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimezone(String startTimezone) {
        this.startTimezone = startTimezone;
    }

    public void setStartTimezoneOffset(int startTimezoneOffset) {
        this.startTimezoneOffset = startTimezoneOffset;
    }

    public void setState(SleepState state) {
        this.state = state;
    }
}
