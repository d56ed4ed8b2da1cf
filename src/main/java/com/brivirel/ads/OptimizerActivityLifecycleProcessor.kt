/*
 * Forwards pause and resume events of the app's own activities to a list of network wrappers as
 * exec calls carrying the command name and the activity. It is registered as an Application
 * lifecycle callback, and the other lifecycle events are ignored.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_ACTIVITY_PAUSED
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_ACTIVITY_RESUMED

internal class OptimizerActivityLifecycleProcessor(
    private val application: Application,
    private val networkWrappers: List<OptimizerNetworkWrapper?>,
    private val appActivities: Set<Class<out Activity>>
) : Application.ActivityLifecycleCallbacks {

    /**
     * An activity counts as the app's when its exact class is in appActivities or its class name
     * starts with the application package name. For example, with package com.example.app,
     * com.example.app.ui.Main passes even when it is not in the set.
     */
    private fun isAppActivity(activity: Activity): Boolean {
        val isAppActivity =
            appActivities.contains(activity::class.java) || activity::class.java.name.startsWith(
                application.packageName
            )
        OptimizerLog.i(
            "OptimizerLifecycleProcessor",
            "Check is ${activity::class.java.name} app activity. Result: $isAppActivity"
        )
        return isAppActivity
    }

    override fun onActivityPaused(activity: Activity) {
        if (isAppActivity(activity)) {
            // Null entries, left by wrappers that could not be loaded, are skipped.
            networkWrappers.forEach {
                it?.exec(CALL_ACTIVITY_PAUSED, activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isAppActivity(activity)) {
            networkWrappers.forEach {
                it?.exec(CALL_ACTIVITY_RESUMED, activity)
            }
        }
    }
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
