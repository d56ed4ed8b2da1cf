/*
 * Counts started activities through lifecycle callbacks that it registers when constructed, and
 * reports the app as visible while that count is above zero. Both launch methods build the same
 * intent from the package's launch intent and start it from the application context. The second
 * one also adds a "sleep_id" extra.
 */
package com.brivirel.gm.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * Knows whether any screen of the app is on view, and brings the main screen forward with a deep
 * link ("action" extra, one of Const.DeepLink).
 */
public class AppLauncher implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * Started minus stopped activities. When one screen opens another, the new one starts before
     * the old one stops, so the count goes 1, 2, 1 and never passes through zero.
     */
    private int startedActivities;

    public AppLauncher(Application application) {
        this.application = application;
        // Counting starts here, so an activity that was already started before construction is
        // never counted.
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAppVisible() {
        return startedActivities > 0;
    }

    public void launch(int deepLink) {
        application.startActivity(createIntent(deepLink));
    }

    public void launch(int deepLink, long sleepId) {
        Intent intent = createIntent(deepLink);
        intent.putExtra("sleep_id", sleepId);
        application.startActivity(intent);
    }

    private Intent createIntent(int deepLink) {
        // The launcher activity of this package is the main screen.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // NEW_TASK is needed to start an activity from a non-activity context. SINGLE_TOP hands
        // the extras to a main screen that is already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("action", deepLink);
        return intent;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
