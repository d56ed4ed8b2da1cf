/*
 * Handles pushes for the library. A message whose data source is am4g is copied into a Bundle,
 * queued for a delivery report through WorkManager, and shown as a system notification made by the
 * configured or the default factory. When a notification is opened, handleClicked activates the
 * spot it names, adding the variant when there is one, and reports the open to BigFootAnalytics.
 * defineToken saves the FCM token as a user property. init registers MarketingLifecycleCallbacks
 * on the application.
 */
package com.brivirel.am4.push

import android.app.Application
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brivirel.am4.AppMessages4
import com.brivirel.am4.SessionManager
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.core.UserPropertiesKeys
import com.brivirel.am4.push.notification.DefaultNotificationFactory
import com.brivirel.am4.push.notification.MarketingLifecycleCallbacks
import com.brivirel.am4.push.notification.NotificationUtils
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.AppContext
import com.brivirel.am4.util.format
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import java.util.concurrent.TimeUnit

internal object AppMessages4PushService {

    private val application: Application
        get() = AppContext.app

    /**
     * Returns false and does nothing for messages from any other source, so a caller can tell
     * whether the push belonged to this library; otherwise it returns true once the notification
     * is posted.
     */
    fun handle(message: RemoteMessage): Boolean {
        if (message.data["source"] != "am4g") {
            return false
        }
        // Every data value is copied as a string, so the same Bundle can feed both the delivery
        // report and the notification factory.
        val bundle = Bundle()
        message.data.forEach {
            bundle.putString(it.key, it.value)
        }

        //send received push
        scheduleReceivedReport(bundle)

        val config = SessionManager.config
        // A factory set in the config wins; without one, a new DefaultNotificationFactory is used
        // for each message.
        val factory =  config.notificationFactory  ?: DefaultNotificationFactory()
          val notificationData = factory.createNotification(bundle)

        // The id chosen by the factory decides whether this notification replaces an earlier one
        // that has the same id.
        NotificationManagerCompat.from(application)
            .notify(notificationData.id, notificationData.notification)
        return true
    }

    private fun scheduleReceivedReport(data: Bundle) {
        Am4Log.d("Schedule push received sending: $data")

        // The report runs only while a network connection is available, and failed runs back off
        // exponentially from ten minutes; the worker decides when to stop retrying.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequestBuilder = OneTimeWorkRequest.Builder(SendPushReceivedWorker::class.java)
        // The date is taken here, when the push arrives, and not when the worker later runs; a
        // null campaign id makes the worker fail without sending anything.
        val workData = Data.Builder()
            .putString(SendPushReceivedWorker.KEY_CAMPAIGN, NotificationUtils.campaignId(data))
            .putString(SendPushReceivedWorker.KEY_VARIANT, NotificationUtils.variant(data))
            .putString(SendPushReceivedWorker.KEY_DATE, Date().format())
            .putString(SendPushReceivedWorker.KEY_REPORT_URL, NotificationUtils.reportUrl(data))
            .build()

        val workRequest = workRequestBuilder.setConstraints(constraints)
            .setInputData(workData)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(application).enqueue(workRequest)
    }

    /**
     * Passing trackOpened as false still reports the open, but marks it as silent.
     */
    fun handleClicked(data: Bundle?, trackOpened: Boolean = true) {
        val variant = NotificationUtils.variant(data)
        val spot = NotificationUtils.spot(data)
        if (spot != null) {
            Am4Log.d("Spot extracted from application launch options: spot=$spot")
            // With no variant the spot is activated without params; otherwise the variant is its
            // only param.
            if (variant == null) {
                AppMessages4.activate(spot)
            } else {
                AppMessages4.activate(spot, mapOf("variant" to variant))
            }
        }

        // The open is reported even when no spot was found, with whichever fields the data lacks
        // sent as null.
        BigFootAnalytics.pushOpened(
            NotificationUtils.spot(data),
            NotificationUtils.campaignId(data),
            NotificationUtils.campaignName(data),
            variant,
            isSilent = !trackOpened
        )
    }

    fun defineToken(newToken: String) {
        AppMessages4.setUserProperty(UserPropertiesKeys.fcmToken, newToken)
    }

    internal fun init() {
        application.registerActivityLifecycleCallbacks(MarketingLifecycleCallbacks(application))
    }
}
