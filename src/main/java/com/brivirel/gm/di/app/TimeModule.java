/*
 * Builds time helpers: a formatter, a TimeProvider built from a Context, and a TimeObserver built
 * from that TimeProvider, so the provider has to exist before the observer.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarm.impl.TimeProviderImpl;
import com.brivirel.gm.common.TimeObserver;
import com.brivirel.gm.util.TimeFormatter;

public class TimeModule {

    static TimeFormatter formatter() {
        return new TimeFormatter();
    }

    static TimeProvider timeProvider(Context context) {
        return new TimeProviderImpl(context);
    }

    static TimeObserver timeObserver(TimeProvider timeProvider) {
        return new TimeObserver(timeProvider);
    }
}
