/*
 * An RxJava consumer that casts each session item to Integer. It forwards the value, with the
 * stored tracker, to AdManagerImpl.onSessionEvent, which switches on codes 101, 200, 201 and 202
 * and ignores all others.
 */
package com.brivirel.gm.ad;

import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.functions.Consumer;

public final class SessionEventConsumer implements Consumer {

    public final AdManagerImpl manager;

    public final SessionTracker sessionTracker;

    public SessionEventConsumer(AdManagerImpl manager, SessionTracker sessionTracker) {
        this.manager = manager;
        this.sessionTracker = sessionTracker;
    }

    @Override
    public final void accept(Object o) {
        AdManagerImpl.onSessionEvent(this.manager, this.sessionTracker, (Integer) o);
    }
}
