/*
 * Supplies a new SleepTrackingObserver on every get() call, built from the GeneralPrefs that the
 * raw provider returns.
 */
package com.brivirel.gm.sleep.adapter;

import com.brivirel.gm.common.GeneralPrefs;

import javax.inject.Provider;

public final class SleepTrackingObserver_Factory implements Provider {
    private final Provider generalPrefsProvider;

    public SleepTrackingObserver_Factory(Provider generalPrefsProvider) {
        this.generalPrefsProvider = generalPrefsProvider;
    }

    public static SleepTrackingObserver_Factory create(Provider generalPrefsProvider) {
        return new SleepTrackingObserver_Factory(generalPrefsProvider);
    }

    /**
     * A provider that returns something other than GeneralPrefs fails here with
     * ClassCastException.
     */
    @Override
    public SleepTrackingObserver get() {
        return new SleepTrackingObserver((GeneralPrefs) generalPrefsProvider.get());
    }
}
