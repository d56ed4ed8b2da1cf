package com.brivirel.ads;

import android.app.Application;

import com.brivirel.android.sessiontracker.SessionTracker;

import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's session tracker is one per process, but each test has its own application: it is hooked to the current
 * test's application so that activities started by the test make sessions.
 */
public final class Sessions {

    private static Application attached;

    private Sessions() {
    }

    public static void attach() {
        Application app = RuntimeEnvironment.getApplication();
        if (attached == app) {
            return;
        }
        SessionTracker tracker = SessionTracker.getInstance();
        if (tracker.isInitialized()) {
            app.registerActivityLifecycleCallbacks(tracker);
        } else {
            tracker.init(app);
        }
        attached = app;
    }

    /** The activity leaves the screen for good and the session runs out (200, then 202). */
    public static void end(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
    }
}
