/*
 * Reports the device's screen orientation to BigFoot once it has held steady for 30 seconds while
 * a session is active. Session states from SessionTracker drive the tracker. On 101 or 201 it
 * samples the orientation, arms the delayed report and subscribes to configuration-change
 * broadcasts. On 200 it disposes that subscription and cancels the pending report. Each broadcast
 * re-checks the orientation, and a change restarts the countdown, so rapid rotations yield one
 * report of the final orientation. An application meta-data flag set to false makes the
 * constructor return before any of this is wired up.
 */
package com.brivirel.android.event.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.support.RxBroadcastReceiver;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.AppEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrientationTracker {

    private DelayedRunnable orientationDelay;
    /**
     * Starting as undefined makes the first sample after construction count as a change, unless
     * the device itself reports undefined.
     */
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    private final Context context;

    private @Nullable Disposable configurationDisposable;
    private Observable<Intent> configurationEvents;

    @SuppressLint("CheckResult")
    public OrientationTracker(@NonNull Context context) {
        this.context = context;

        // When tracking is disabled, orientationDelay and configurationEvents stay null and no
        // session subscription is made. getEvent still works, because it only reads the context.
        if (!isTrackingEnabled(context)) {
            return;
        }

        orientationDelay = new DelayedRunnable(this::reportOrientation);

        configurationEvents = RxBroadcastReceiver.create(context, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));

        // Session state 101 is emitted first; it is skipped unless the session is already in that state
        SessionTracker sessionTracker = SessionTracker.getInstance();
        // Prepending 101, and keeping it only when it is the current state, lets a tracker created
        // during that state start tracking without waiting for the next emission.
        sessionTracker.asObservable()
                .subscribeOn(Schedulers.computation())
                .startWith(101)
                .skip(sessionTracker.getCurrentState() == 101 ? 0L : 1L)
                .subscribe(state -> onSessionStateChanged((Integer) state));
    }

    private void onOrientationChanged() {
        final int currentOrientation = currentOrientation();
        // Only a real orientation change restarts the countdown. A broadcast for any other
        // configuration change leaves the pending report alone.
        if (lastOrientation != currentOrientation) {
            orientationDelay.reset();
            lastOrientation = currentOrientation;
        }
    }

    private int currentOrientation() {
        return context.getResources()
                .getConfiguration()
                .orientation;
    }

    /**
     * Reads a boolean from the app's manifest meta-data, defaulting to true for a missing key. Any
     * failure, such as a null meta-data bundle, also yields true, so tracking stays on unless the
     * flag is explicitly false.
     */
    private boolean isTrackingEnabled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            return bundle.getBoolean("com.brivirel.android.OrientationTracker", true);
        } catch (Error | Exception e) {
            return true;
        }
    }

    private void reportOrientation() {
        // Reports lastOrientation, the value seen when the countdown was last restarted, rather
        // than taking a fresh sample.
        BigFoot.logEvent(new OrientationEvent(lastOrientation));
    }

    private void onConfigurationChanged(Intent ignored) {
        onOrientationChanged();
    }

    private void onSessionStateChanged(Integer state) {
        switch (state) {
            // State 201 falls through to the 101 branch, so both states start tracking the same
            // way.
            case 201: {
                // no break
            }
            case 101: {
                onOrientationChanged();
                // schedule cancels before posting, so even after the reset above only one report
                // is pending. Each session start therefore produces a report 30 seconds later.
                orientationDelay.schedule();
                configurationDisposable = configurationEvents.subscribe(intent -> onConfigurationChanged((Intent) intent));
                break;
            }
            case 200: {
                // This is still null if 200 is the first state seen, before any 101 or 201 has
                // subscribed.
                if (configurationDisposable != null) {
                    configurationDisposable.dispose();
                }
                orientationDelay.cancel();
                break;
            }
        }
    }

    /**
     * Samples the orientation right now, regardless of session state or the meta-data flag.
     */
    public AppEvent getEvent() {
        return new OrientationEvent(
                currentOrientation()
        );
    }

}
