/*
 * Builds the notification shown for an incoming push payload, as the default NotificationFactory.
 * createNotification ensures the notification channel exists and wraps a launch intent carrying
 * the payload in a PendingIntent. It then sets title, text, icon, color and an optional downloaded
 * picture on a NotificationCompat builder. The returned id is derived only from the title and
 * message text. When the payload names an image, building blocks on a network download.
 */
package com.brivirel.am4.push.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.device.info.ApplicationInfo

import java.util.Random

class DefaultNotificationFactory : NotificationFactory {

    companion object

    private val application: Application
        get() = AppContext.app

    /**
     * Missing title or body values become empty strings. Throws IllegalStateException through
     * applySmallIconAndColor when the manifest metadata lacks the icon entry.
     */
    @Suppress("DEPRECATION")
    override fun createNotification(extras: Bundle): Am4Notification {
        val appInfo = ApplicationInfo
        val channelId = createChannel(appInfo.appName)
        val launchIntent = buildLaunchIntent(extras)
        // A random request code keeps this PendingIntent distinct from earlier ones built for the
        // same activity. Without it, FLAG_UPDATE_CURRENT would overwrite the extras held by a
        // notification that is still shown.
        val pendingIntent = PendingIntent.getActivity(
            application,
            Random().nextInt(),
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val title = NotificationUtils.title(extras) ?: ""
        val message = NotificationUtils.message(extras) ?: ""

        // BigTextStyle lets long bodies expand, and applyBigPicture may replace it. setDefaults(0)
        // turns off default sound, vibration and lights. The group key joins the package name and
        // app name.
        val notificationBuilder = applySmallIconAndColor(NotificationCompat.Builder(application, channelId))
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(Notification.PRIORITY_HIGH)
            .setDefaults(0)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setGroup(appInfo.packageName + "." + appInfo.appName)
        // The builder is modified in place, so the returned value is not needed.
        applyBigPicture(notificationBuilder, extras)

        // Notification id is derived from title and message
        val notificationId = (title + message).hashCode()

        // Only the joined text is hashed, so title "A" with body "B" gets the same id as title
        // "AB" with an empty body.
        return Am4Notification(notificationId, notificationBuilder.build())
    }

    private fun applySmallIconAndColor(notificationBuilder: NotificationCompat.Builder): NotificationCompat.Builder {
        // The manifest metadata must name the small icon; without it no notification can be built.
        val icon = NotificationUtils.notificationIcon()
            ?: throw IllegalStateException("No com.brivirel.am4.notification_icon defined in manifest file")
        notificationBuilder.setSmallIcon(icon)

        // The metadata holds a color resource id, which is resolved here to an ARGB value. When it
        // is absent, the builder color stays unset.
        NotificationUtils.notificationColor()?.let { color ->
            val notificationColor = ContextCompat.getColor(application, color)
            notificationBuilder.color = notificationColor
        }

        return notificationBuilder
    }

    private fun createChannel(appName: String): String {
        // Falls back to the app name plus " in app messages" when the app defines no string
        // resource with that name.
        val channelName = NotificationUtils.notificationChannelName() ?: "$appName in app messages"
        val channelDescription = NotificationUtils.notificationChannelDescription()
        val importance = NotificationManager.IMPORTANCE_HIGH
        // The channel id is fixed, so every call targets the same channel. The platform allows
        // recreating an existing channel, but user changes to its importance are kept.
        val channelId = "in app messages"

        // Before API 26 channels do not exist. The id is still returned because
        // NotificationCompat.Builder takes one and ignores it there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return channelId
        }

        val notificationChannel = NotificationChannel(channelId, channelName, importance).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setImportance(importance)

            if (channelDescription != null) {
                description = channelDescription
            }
        }

        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        return channelId
    }

    private fun buildLaunchIntent(extras: Bundle?): Intent {
        // Prefers reopening the activity currently in the foreground. Otherwise it uses the
        // package's launcher intent, and the !! throws if the package has none.
        val activity = SessionTracker.getInstance().foregroundActivity
        val launchIntent = if (activity != null) {
            Intent(application, activity.javaClass)
        } else application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance instead of
        // stacking a new one. NEW_TASK is needed because the intent is started from the
        // application context.
        launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (extras != null) {
            // This mutates the caller's bundle, adding the session-source flag before the extras
            // are copied into the intent. As a result, the flag records whether an activity was
            // resumed at build time.
            NotificationUtils.fillAdditionalInfo(extras)
            launchIntent.putExtras(extras)
        }

        return launchIntent
    }

    private fun applyBigPicture(notificationBuilder: NotificationCompat.Builder, extras: Bundle): NotificationCompat.Builder {
        val imageUrl = NotificationUtils.image(extras)
        val isBigPicture = NotificationUtils.isBigPicture(extras)
        // With no URL or a failed download, the notification gets neither a large icon nor a
        // picture.
        val bitmap = imageUrl?.let { BitmapUtils.downloadImage(application, it) }
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap)
            // Passing null to bigLargeIcon hides the large icon in the expanded view. This style
            // replaces the BigTextStyle set earlier.
            if (isBigPicture) {
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?))
            }
        }
        return notificationBuilder
    }
}
