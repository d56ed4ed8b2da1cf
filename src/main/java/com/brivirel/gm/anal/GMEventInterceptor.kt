/*
 * Watches analytics events passed to intercept and logs follow-up milestone events. It counts
 * tracking starts, matched by the name "TS", in persisted settings, and finished nights, matched
 * by "TF", whose quality is GREAT.
 */
package com.brivirel.gm.anal

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.BigFootEventInterceptor
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.CustomEvent
import com.brivirel.gm.anal.event.TrackingFinishedEvent
import com.brivirel.gm.anal.event.TrackingFinishedSQ80
import com.brivirel.gm.anal.event.TrackingStarted2nd
import com.brivirel.gm.anal.event.TrackingStarted3rd
import com.brivirel.gm.data.domain.entity.SleepQuality
import com.brivirel.gm.settings.impl.Settings

class GMEventInterceptor(val settings: Settings) : BigFootEventInterceptor {
    /**
     * Evaluated once when the interceptor is built, not on each event; with a stored count of 2,
     * each later TS event in this instance still increments, giving 3 then 4.
     */
    private val trackingStartsBelowLimit = settings.trackingStartedCount < 3

    override fun intercept(appEvent: BigFootEvent) {
        when {
            (trackingStartsBelowLimit && appEvent.name == "TS") -> {
                // Saved before logging; a count of 1 logs nothing, 2 and 3 log their milestone,
                // and higher values log nothing.
                val count = settings.trackingStartedCount + 1
                settings.trackingStartedCount = count
                when (count) {
                    2 -> BigFoot.logEvent(TrackingStarted2nd())
                    3 -> BigFoot.logEvent(TrackingStarted3rd())
                }
            }
            (appEvent.name == "TF") -> {
                // Expects TF to arrive as a CustomEvent wrapping a TrackingFinishedEvent; either
                // cast throws ClassCastException otherwise.
                val event = (appEvent as CustomEvent).sourceEvent as TrackingFinishedEvent
                if (event.sleepQuality == SleepQuality.GREAT) {
                    BigFoot.logEvent(TrackingFinishedSQ80())
                }
            }
        }
    }
}
