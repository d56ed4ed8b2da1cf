/*
 * Builds the night music status event, storing Activated for true and Disabled for false under
 * Status.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class NightMusicStatusChangedEvent(isActivated: Boolean) : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "NightMusicStatusChanged"
        private const val STATUS_PARAM = "Status"
    }

    init {
        data.putString(STATUS_PARAM, if (isActivated) "Activated" else "Disabled")
    }
}
