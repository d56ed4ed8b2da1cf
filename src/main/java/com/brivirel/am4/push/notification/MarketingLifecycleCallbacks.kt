/*
 * Detects when an activity resumes with a push payload from this marketing source and reports it
 * once. onActivityResumed checks the intent extras for the source marker and the processed flag,
 * then marks the activity's intent as processed. It passes the payload to
 * AppMessages4PushService.handleClicked and broadcasts an opened action carrying the same extras.
 * The other lifecycle callbacks do nothing.
 */
package com.brivirel.am4.push.notification

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.brivirel.am4.push.AppMessages4PushService
import com.brivirel.am4.util.Am4Log

class MarketingLifecycleCallbacks(
    private val context: Context
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        val intent = activity.intent
        val extras = intent?.extras
        if (extras != null && NotificationUtils.source(extras) == NotificationUtils.AM4_SOURCE && !NotificationUtils.isProcessed(extras)) {
            // Marking comes first, so a later resume of the same activity, such as returning from
            // another screen, does not report the click again.
            NotificationUtils.process(activity)
            Am4Log.d("Handling marketing payload: $extras")
            AppMessages4PushService.handleClicked(extras, NotificationUtils.isSessionSource(extras))
            broadcastOpened(extras)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun broadcastOpened(extras: Bundle?) {
        val intent = Intent(NotificationUtils.ACTION_OPEN_BROADCAST)
        extras?.let { intent.putExtras(it) }
        context.sendBroadcast(intent)
    }
}
