/*
 * Keeps the latest tracking status and republishes it through a BehaviorSubject, so a new
 * subscriber at once receives the last status. The constructor seeds an idle status, and each
 * later notification also mirrors the tracking flag into GeneralPrefs.
 */
package com.brivirel.gm.sleep.adapter;

import com.brivirel.gm.common.GeneralPrefs;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class SleepTrackingObserver {
    private SleepTrackingStatus currentStatus = new SleepTrackingStatus();
    private BehaviorSubject<SleepTrackingStatus> statusSubject;
    private GeneralPrefs generalPrefs;

    public SleepTrackingObserver(GeneralPrefs generalPrefs) {
        this.generalPrefs = generalPrefs;
        currentStatus.setTracking(false);
        currentStatus.setAlarmTime(0);
        currentStatus.setAlarmRangeDuration(0);
        currentStatus.setInAlarmRange(false);
        statusSubject = BehaviorSubject.create();
        statusSubject.onNext(currentStatus);
    }

    public Observable<SleepTrackingStatus> listen() {
        return statusSubject;
    }

    public void notifyStatusChanged(SleepTrackingStatus status) {
        currentStatus = status;
        // Subscribers get a copy, so a later change to the caller's object does not reach them.
        statusSubject.onNext(new SleepTrackingStatus(currentStatus));

        // Prefs are written only when the flag differs from the stored value.
        if (generalPrefs.isTrackingActive() != status.isTracking()) {
            generalPrefs.setTrackingActive(status.isTracking());
        }
    }
}
