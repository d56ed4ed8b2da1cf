package com.brivirel.bigfoot.model.events

/**
 * Sets the user property [key] to [value] from here on.
 */
class ChangePropertyEvent(val key: String, val value: Any?) : BigFootEvent(key) {

    override val type = BigFootEventType.CHANGE_PROPERTY

    init {
        putNullableString(key, value?.toString())
    }
}
