/*
 * Pairs a built platform notification with the integer id it is meant to be posted under.
 */
package com.brivirel.am4.push.notification

import android.app.Notification

class Am4Notification(
    val id: Int,
    val notification: Notification
)
