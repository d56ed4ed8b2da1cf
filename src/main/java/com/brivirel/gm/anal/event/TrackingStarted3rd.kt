/*
 * Defines the parameterless event GMEventInterceptor logs when the stored tracking-start count
 * reaches 3.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class TrackingStarted3rd : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "Tracking_Started_3rd"
    }
}
