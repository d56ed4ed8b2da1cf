package com.brivirel.bigfoot.permission

interface PermissionListener {

    /**
     * The permission groups the app asks for, known once at start.
     */
    fun onReady(permissions: List<Permission>)

    /**
     * A group's grant changed; [groupCount] is how often it has, [resultState] 1 when the change
     * followed a pause of the app (e.g. the system dialog), else 0.
     */
    fun onChanged(permission: Permission, groupCount: Int, resultState: Int)
}
