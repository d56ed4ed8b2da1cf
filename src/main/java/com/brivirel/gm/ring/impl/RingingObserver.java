/*
 * Publishes the latest ringing state as a stream. A BehaviorSubject replays the most recent
 * RingingStatus to each new subscriber, beginning with a default not-ringing status from the
 * constructor.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RingingObserver {

    private RingingStatus status = new RingingStatus();
    private BehaviorSubject<RingingStatus> subject = BehaviorSubject.create();

    public RingingObserver() {
        subject.onNext(status);
    }

    public Observable<RingingStatus> listen() {
        return subject;
    }

    public void notifyStatusChanged(boolean isRinging, Alarm alarm) {
        status = new RingingStatus();
        status.setRinging(isRinging);
        status.setAlarm(alarm != null ? new Alarm(alarm) : null);

        subject.onNext(status);
    }

}
