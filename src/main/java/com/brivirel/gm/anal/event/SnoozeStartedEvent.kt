/*
 * Builds the snooze-started event, always setting Source to the fixed value M; it takes no
 * arguments.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class SnoozeStartedEvent : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "SS"
        private const val SOURCE_PARAM = "Source"
        private const val DEFAULT_VALUE = "M"
    }

    init {
        data.putString(SOURCE_PARAM, DEFAULT_VALUE)
    }
}
