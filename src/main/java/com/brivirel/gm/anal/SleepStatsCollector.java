/*
 * Gathers the figures of one sleep tracking session in mutable fields: snooze and sound counters,
 * flags for alarm, microphone tracking, tap stop and auto stop, a sleep quality and a tracking
 * outcome. Callers update it through the setters and increment methods and read it back through
 * the getters. reset returns every field to the same starting values that the field initializers
 * set. Once set, the tracking outcome stays fixed until reset.
 */
package com.brivirel.gm.anal;

import com.brivirel.gm.data.domain.entity.SleepQuality;

import org.jetbrains.annotations.NotNull;

public class SleepStatsCollector {

    private int snoozeCount;
    private boolean hasAlarm;
    private boolean microphoneTracking;
    private SleepQuality sleepQuality = SleepQuality.NONE;
    private int soundCount;
    private boolean stopByTap;
    private boolean autoStop;
    /**
     * This is the starting value, and it is the only value that setTrackingOutcome will overwrite.
     */
    private TrackingOutcome trackingOutcome = TrackingOutcome.INTERRUPTED_DO_NOT_RESUMED;

    public SleepStatsCollector() {
    }

    @NotNull
    public SleepQuality getSleepQuality() {
        return sleepQuality;
    }

    public int getSnoozeCount() {
        return snoozeCount;
    }

    public int getSoundCount() {
        return soundCount;
    }

    @NotNull
    public TrackingOutcome getTrackingOutcome() {
        return trackingOutcome;
    }

    public void incrementSnoozeCount() {
        snoozeCount++;
    }

    public void incrementSoundCount() {
        soundCount++;
    }

    public boolean isAutoStop() {
        return autoStop;
    }

    public boolean isHasAlarm() {
        return hasAlarm;
    }

    public boolean isMicrophoneTracking() {
        return microphoneTracking;
    }

    public boolean isStopByTap() {
        return stopByTap;
    }

    /**
     * These must stay the same as the field initializers, or a reused collector would start a
     * session differently from a new one.
     */
    public void reset() {
        snoozeCount = 0;
        sleepQuality = SleepQuality.NONE;
        hasAlarm = false;
        microphoneTracking = false;
        soundCount = 0;
        stopByTap = false;
        autoStop = false;
        trackingOutcome = TrackingOutcome.INTERRUPTED_DO_NOT_RESUMED;
    }

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    public void setHasAlarm(boolean hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public void setMicrophoneTracking(boolean microphoneTracking) {
        this.microphoneTracking = microphoneTracking;
    }

    public void setSleepQuality(SleepQuality sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public void setSoundCount(int soundCount) {
        this.soundCount = soundCount;
    }

    public void setStopByTap(boolean stopByTap) {
        this.stopByTap = stopByTap;
    }

    /**
     * For example, after reset, setting FINISHED_SUCCESSFULLY and then SHORT_NIGHT leaves
     * FINISHED_SUCCESSFULLY. Passing INTERRUPTED_DO_NOT_RESUMED leaves the value open to a later
     * set.
     */
    public void setTrackingOutcome(TrackingOutcome trackingOutcome) {
        // Dont overwrite previous
        if (this.trackingOutcome == TrackingOutcome.INTERRUPTED_DO_NOT_RESUMED) {
            this.trackingOutcome = trackingOutcome;
        }
    }

    public enum TrackingOutcome {
        SHORT_NIGHT,
        FINISHED_SUCCESSFULLY,
        INTERRUPTED_RESUMED,
        INTERRUPTED_DO_NOT_RESUMED
    }
}
