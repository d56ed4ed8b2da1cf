/*
 * Reads marketing push payload fields from a Bundle and tags bundles and intents with internal
 * flags. It also looks up notification appearance settings from the app's manifest metadata and
 * string resources. The payload readers accept null and return null or false, so callers can pass
 * extras straight from an intent. DefaultNotificationFactory writes the session-source flag while
 * building the launch intent, and MarketingLifecycleCallbacks uses the processed flag to handle
 * each opened intent once. Resource and metadata lookups go through AppContext.app, which must be
 * set before any of them run.
 */
package com.brivirel.am4.push.notification

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle

import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Utils to share Marketing v2 AM4 payload internal logic.
 */
object NotificationUtils {

    /**
     * Broadcast when push notification received and clicked
     */
    const val ACTION_CLICKED_BROADCAST = "com.brivirel.am4.NOTIFICATION_CLICKED"

    /**
     * Broadcast when push notification received and opened
     */
    const val ACTION_OPEN_BROADCAST = "com.brivirel.am4.NOTIFICATION_OPENED"

    /**
     * Push payload keys
     */
    const val KEY_TITLE = "title"
    const val KEY_BODY = "body"
    const val KEY_IMAGE = "image"
    const val KEY_DEEP_LINK = "dl"
    const val KEY_REPORT_URL = "report_url"
    const val KEY_SOURCE = "source"
    /**
     * Sent as a string; isBigPicture parses it as an integer.
     */
    const val KEY_IS_BIG_PICTURE = "isBigPicture"
    const val KEY_CAMPAIGN_ID = "cmpId"
    const val KEY_CAMPAIGN_NAME = "cmpName"
    const val KEY_VARIANT = "variant"
    const val KEY_SPOT = "spot"

    /**
     * Set when the launch intent was built while no activity was resumed.
     */
    const val AM4_IS_SESSION_SOURCE = "is_session_source"

    /**
     * To prevent process same intent few times.
     */
    const val AM4_PROCESSED_KEY = "am4_push_processed"

    /**
     * To detect push payload from our marketing
     */
    const val AM4_SOURCE = "am4g"

    /**
     * To set small icon for notification
     */
    const val KEY_NOTIFICATION_ICON = "com.brivirel.am4.notification_icon"

    /**
     * To set color for notification
     */
    const val KEY_NOTIFICATION_COLOR = "com.brivirel.am4.notification_color"

    /**
     * To set channel name for notification started from 26 API level
     */
    const val KEY_NOTIFICATION_CHANNEL_NAME = "appMessagesNotificationChannelName"

    /**
     * To set channel description for notification started from 26 API level
     */
    const val KEY_NOTIFICATION_CHANNEL_DESCRIPTION = "appMessagesNotificationChannelDescription"

    /**
     * Payload values are read as strings only; a value stored under another type comes back as
     * null.
     */
    fun title(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_TITLE)
    }

    fun message(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_BODY)
    }

    fun image(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_IMAGE)
    }

    /**
     * True when the value parses to the integer 1, so "1" and "01" count, while "true", "yes" or a
     * missing key give false.
     */
    fun isBigPicture(extras: Bundle?): Boolean {
        return extras?.getStringExtra(KEY_IS_BIG_PICTURE)?.toIntOrNull() == 1
    }

    fun deepLink(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_DEEP_LINK)
    }

    fun reportUrl(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_REPORT_URL)
    }

    fun source(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_SOURCE)
    }

    fun spot(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_SPOT)
    }

    fun variant(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_VARIANT)
    }

    fun campaignId(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_CAMPAIGN_ID)
    }

    fun campaignName(extras: Bundle?): String? {
        return extras?.getStringExtra(KEY_CAMPAIGN_NAME)
    }

    fun isSessionSource(extras: Bundle?): Boolean {
        // getBoolean returns false for a missing key, so only an explicit true counts.
        return extras?.getBoolean(AM4_IS_SESSION_SOURCE) ?: false
    }

    fun fillAdditionalInfo(extras: Bundle) {
        // True when no activity is resumed at the moment the launch intent is built.
        extras.putBoolean(AM4_IS_SESSION_SOURCE, SessionTracker.getInstance().resumedActivity == null)
    }

    /**
     * Any error is swallowed by runCatching. A null intent, or a clone that is not an Intent,
     * returns early and leaves the activity unchanged.
     */
    fun process(activity: Activity) {
        runCatching {
            val intent = activity.intent
                ?.clone() as? Intent
                ?: return

            intent.putExtra(AM4_PROCESSED_KEY, true)
            // Assigning the copy back is what makes isProcessed true on the next
            // onActivityResumed, since that method reads activity.intent.
            activity.intent = intent
        }
    }

    fun isProcessed(extras: Bundle?): Boolean {
        return extras?.getBoolean(AM4_PROCESSED_KEY) ?: false
    }

    /**
     * Returns the raw int stored under the icon key, which is used as the small icon resource id.
     * Returns null when the app has no metadata bundle or no such key.
     */
    fun notificationIcon(): Int? {
        val appMetadata = getAppInfo().metaData ?: return null
        if (appMetadata.containsKey(KEY_NOTIFICATION_ICON)) {
            return appMetadata.getInt(KEY_NOTIFICATION_ICON)
        }

        return null
    }

    /**
     * Same lookup as notificationIcon. The value is later passed to ContextCompat.getColor, so it
     * must be a color resource id.
     */
    fun notificationColor(): Int? {
        val appMetadata = getAppInfo().metaData ?: return null

        if (appMetadata.containsKey(KEY_NOTIFICATION_COLOR)) {
            return appMetadata.getInt(KEY_NOTIFICATION_COLOR)
        }

        return null
    }

    /**
     * Looks up a string resource by name at runtime. getIdentifier returns 0 when the app defines
     * none, which maps to null here and in notificationChannelDescription.
     */
    fun notificationChannelName(): String? {
        val resourceId = getStringResourceId(KEY_NOTIFICATION_CHANNEL_NAME)
        val notificationName: String? = if (resourceId == 0) {
            null
        } else {
            getResources().getString(resourceId)
        }

        return notificationName
    }

    fun notificationChannelDescription(): String? {
        val resourceId = getStringResourceId(KEY_NOTIFICATION_CHANNEL_DESCRIPTION)
        val notificationDescription: String? = if (resourceId == 0) {
            null
        } else {
            getResources().getString(resourceId)
        }

        return notificationDescription
    }

    /**
     * Queries the package manager on every call. Without GET_META_DATA, metaData would be null.
     */
    private fun getAppInfo(): ApplicationInfo {
        return getApplication().packageManager.getApplicationInfo(AppContext.app.packageName, PackageManager.GET_META_DATA)
    }

    private fun getApplication(): Application {
        return AppContext.app
    }

    private fun getResources(): Resources {
        return getApplication().resources
    }

    private fun getStringResourceId(resourceName: String): Int {
        return getResources().getIdentifier(resourceName, "string", getApplication().packageName)
    }

    /**
     * Returns the String extra by [name], or null if there is none.
     */
    private fun Bundle.getStringExtra(name: String): String? {
        // A null default also covers a value of another type, which Bundle treats as missing.
        return getString(name, null)
    }
}
