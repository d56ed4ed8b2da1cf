/*
 * Checks notification access through NotificationManagerCompat's app-wide enabled switch instead
 * of checking each runtime permission.
 */
package com.brivirel.bigfoot.permission

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class NotificationPermission : Permission(PermissionGroup.NOTIFICATIONS) {

    /**
     * This is true on API levels up to S_V2 (32) and false on later releases. It is fixed when the
     * object is created.
     */
    private val defaultState = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2

    override fun isGranted(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    override fun getDefaultState(): Boolean = defaultState
}
