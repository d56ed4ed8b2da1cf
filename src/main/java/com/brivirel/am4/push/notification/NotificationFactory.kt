/*
 * Contract for turning a push payload bundle into an id and a notification ready to post.
 */
package com.brivirel.am4.push.notification

import android.os.Bundle

interface NotificationFactory {

    fun createNotification(extras: Bundle): Am4Notification
}
