/*
 * Reports a permission group as granted as soon as one of its Android permissions passes
 * ContextCompat.checkSelfPermission. Permissions are checked in array order, and the check stops
 * at the first grant.
 */
package com.brivirel.bigfoot.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Granted if any of given [mPermissions] are granted.
 */
class AnyPermission(group: String, private val mPermissions: Array<String>) :
    Permission(group) {

    override fun isGranted(context: Context): Boolean {
        for (permission in mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }
        // An empty permission array never enters the loop, so the group reads as not granted.
        return false
    }

    override fun toString(): String {
        return "AnyPermission{" +
                "mName='" + name + '\''.toString() +
                ", mPermissions=" + mPermissions.contentToString() +
                '}'.toString()
    }
}
