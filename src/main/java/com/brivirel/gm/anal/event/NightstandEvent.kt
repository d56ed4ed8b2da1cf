/*
 * Builds a parameterless analytics event named Nightstand, with no data entries.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class NightstandEvent : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "Nightstand"
    }
}
