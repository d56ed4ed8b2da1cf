package com.brivirel.bigfoot.model.events

/**
 * Sets [key] of the session context to [value] from here on.
 */
class ChangeContextEvent(val key: String, val value: String) : BigFootEvent(key) {

    override val type = BigFootEventType.CHANGE_CONTEXT

    init {
        putNullableString(key, value)
    }
}
