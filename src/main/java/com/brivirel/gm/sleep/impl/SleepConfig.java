/*
 * Holds the timing values for sleep tracking and replaces each with a much shorter value while
 * debug mode is on. Debug mode starts off and can change only while the tracking observer reports
 * no active tracking.
 */
package com.brivirel.gm.sleep.impl;

import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;
import com.brivirel.gm.sleep.adapter.SleepTrackingStatus;

public class SleepConfig {

    private boolean debugMode;
    private SleepTrackingObserver observer;

    public SleepConfig(SleepTrackingObserver observer) {
        this.observer = observer;
    }

    public long getImportantPointPart() {
        return debugMode ? 50L : 30 * 1000L;
    }

    public long getMinSleepDuration() {
        return debugMode ? 5 * 1000L : 30 * 60 * 1000L;
    }

    public long getPointPeriod() {
        return debugMode ? 100L : 60 * 1000L;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Returns true without asking the observer when the mode already matches. Otherwise it blocks
     * for the observer's first status and returns false, leaving the mode as it was, if tracking
     * is active.
     */
    public boolean setDebugMode(boolean debugMode) {
        if (this.debugMode == debugMode) {
            return true;
        }
        if (observer.listen().blockingFirst().isTracking()) {
            // debug mode can't be changed while tracking is active
            return false;
        }
        this.debugMode = debugMode;
        return true;
    }

}
