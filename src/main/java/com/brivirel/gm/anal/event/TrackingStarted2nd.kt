/*
 * Defines the parameterless event GMEventInterceptor logs when the stored tracking-start count
 * reaches 2.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class TrackingStarted2nd : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "Tracking_Started_2nd"
    }
}
