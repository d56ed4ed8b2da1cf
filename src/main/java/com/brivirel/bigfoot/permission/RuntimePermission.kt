/*
 * Represents a permission group that counts as granted only when every Android permission name it
 * holds is granted. Each name is checked with ContextCompat.checkSelfPermission.
 */
package com.brivirel.bigfoot.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RuntimePermission(group: String, mPermissions: Array<String>) :
    Permission(group) {
    private val permissionNames: Array<String>

    init {
        permissionNames = mPermissions
    }

    /**
     * Returns false at the first denied name. With an empty array the loop never runs, so the
     * result is false.
     */
    override fun isGranted(context: Context): Boolean {
        var granted = false
        for (permission in permissionNames) {
            granted = ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED
            if (!granted) return false
        }
        return granted
    }

    override fun toString(): String {
        return "RuntimePermission{" +
                "mName='" + name + '\'' +
                ", mPermissions=" + permissionNames.contentToString() +
                '}'
    }
}
