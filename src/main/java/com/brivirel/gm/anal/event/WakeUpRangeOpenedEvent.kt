/*
 * Builds the wake-up-range-settings-opened event, recording in Source whether it was opened from
 * Settings or the Alarm Screen; only the two factories construct it.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class WakeUpRangeOpenedEvent : AppEvent {

    private constructor(source: String) : super(EVENT_NAME) {
        data.putString(SOURCE_PARAM, source)
    }

    companion object {
        private const val EVENT_NAME = "WUR Settings Opened"
        private const val SOURCE_PARAM = "Source"

        fun fromSettings() = WakeUpRangeOpenedEvent("Settings")
        fun fromAlarms() = WakeUpRangeOpenedEvent("Alarm Screen")
    }
}
