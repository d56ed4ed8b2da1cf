/*
 * An event named by the permission itself, with state "granted" or "denied".
 */
package com.brivirel.bigfoot.model.events

class PermissionEvent(val permission: String, val isGranted: Boolean) : BigFootEvent(permission) {

    override val type = BigFootEventType.PERMISSION

    init {
        putNullableString("state", if (isGranted) "granted" else "denied")
    }
}
