/*
 * Defines the parameterless event GMEventInterceptor logs when a finished night's quality is
 * GREAT.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class TrackingFinishedSQ80 : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "Sleep_Finished_is_80p_Quality"
    }
}
