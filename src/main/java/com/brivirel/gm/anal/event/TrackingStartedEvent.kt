/*
 * Builds the tracking-started event with Source fixed to M; its public name "TS" is what
 * GMEventInterceptor matches to count starts.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class TrackingStartedEvent : AppEvent(EVENT_NAME) {

    companion object {
        const val EVENT_NAME = "TS"
        private const val SOURCE_PARAM = "Source"
        private const val DEFAULT_VALUE = "M"
    }

    init {
        data.putString(SOURCE_PARAM, DEFAULT_VALUE)
    }

}
