/*
 * Maps a group name to its Permission checker. Every name not matched here, including unknown
 * ones, goes to RuntimePermission with that group's permission array.
 */
package com.brivirel.bigfoot.permission

object PermissionFactory {

    @JvmStatic
    fun getPermission(group: String): Permission {
        return when (group) {
            PermissionGroup.NOTIFICATIONS -> NotificationPermission()
            PermissionGroup.LOCATION ->
                AnyPermission(group, PermissionGroup.getPermissions(group))
            else -> RuntimePermission(group, PermissionGroup.getPermissions(group))
        }
    }
}
