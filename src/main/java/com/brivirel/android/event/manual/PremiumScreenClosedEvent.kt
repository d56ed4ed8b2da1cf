package com.brivirel.android.event.manual

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * An offer screen was closed; [screenId] names the screen and [source] the spot that opened it.
 */
class PremiumScreenClosedEvent(screenId: String, source: String) : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "Premium Screen Closed"
        private const val SCREEN_ID_PARAM = "Screen ID"
        private const val SOURCE_PARAM = "Source"
    }

    init {
        data.putString(SCREEN_ID_PARAM, screenId)
        data.putString(SOURCE_PARAM, source)
    }
}
