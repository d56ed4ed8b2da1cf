/*
 * Base for named events of type CUSTOM: each constructor stores the name under the name key, and
 * the constructor taking an AppEvent attaches that event before writing the name.
 */
package com.brivirel.am4.event

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * Special event description for Action Manager.
 */
open class CustomEvent : AmEvent {

    override val type = AmEventType.CUSTOM

    constructor(name: String) : super(name) {
        putName(name)
    }

    constructor(event: AppEvent) : super(event.name) {
        attachEvent(event)
        putName(event.name)
    }

    /**
     * Calls through super are bound to the superclass implementation, so a subclass override of
     * attach or putNullableString is bypassed here.
     */
    private fun attachEvent(event: AppEvent) {
        super.attach(event)
    }

    private fun putName(name: String) {
        super.putNullableString(KEY_NAME, name)
    }

    companion object {
        const val KEY_NAME = "name"
    }
}
