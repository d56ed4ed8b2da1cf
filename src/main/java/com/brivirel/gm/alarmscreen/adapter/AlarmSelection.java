/*
 * Mutable holder for the settings chosen for one alarm: repeat days, description, time of day,
 * sound, vibration and fade-in flags, snooze length and volume. Each getter returns exactly what
 * its setter last stored, and no setter checks ranges or nulls, so any int, including negatives,
 * passes through unchanged.
 */
package com.brivirel.gm.alarmscreen.adapter;

import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;

public class AlarmSelection {
  /**
   * Reference fields start as null and stay null until their setter runs, so readers of
   * getWeekDays, getDescription and getAlarmSound must handle null.
   */
  private WeekDays weekDays;
  private String description;
  /**
   * Numeric fields default to 0 and flags to false, so a selection that was never filled in reads
   * as hour 0, minute 0, zero snooze length and zero volume.
   */
  private int hour24;
  private int minute;
  private AlarmSound alarmSound;
  private boolean vibrationEnabled;
  private boolean fadeInEnabled;
  private int snoozeLength;
  private int volume;

  public AlarmSound getAlarmSound() {
    return alarmSound;
  }

  public String getDescription() {
    return description;
  }

  public int getHour24() {
    return hour24;
  }

  public int getMinute() {
    return minute;
  }

  public int getSnoozeLength() {
    return snoozeLength;
  }

  public int getVolume() {
    return volume;
  }

  public WeekDays getWeekDays() {
    return weekDays;
  }

  public boolean isFadeInEnabled() {
    return fadeInEnabled;
  }

  public boolean isVibrationEnabled() {
    return vibrationEnabled;
  }

  public void setAlarmSound(AlarmSound alarmSound) {
    this.alarmSound = alarmSound;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setFadeInEnabled(boolean fadeInEnabled) {
    this.fadeInEnabled = fadeInEnabled;
  }

  public void setHour24(int hour24) {
    this.hour24 = hour24;
  }

  public void setMinute(int minute) {
    this.minute = minute;
  }

  public void setSnoozeLength(int snoozeLength) {
    this.snoozeLength = snoozeLength;
  }

  public void setVibrationEnabled(boolean vibrationEnabled) {
    this.vibrationEnabled = vibrationEnabled;
  }

  public void setVolume(int volume) {
    this.volume = volume;
  }

  public void setWeekDays(WeekDays weekDays) {
    this.weekDays = weekDays;
  }
}
