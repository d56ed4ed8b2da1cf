/*
 * Forwards BigFoot analytics into AppMessages4. Events of every type except marketing become
 * custom events, with each data value turned into a string and the event source added under
 * bf_event_source. User properties are passed on as raw values, and the logger reports the AM4
 * flavor.
 */
package com.brivirel.am4.bigfoot

import com.brivirel.am4.AppMessages4
import com.brivirel.am4.event.CustomEvent
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.raw

internal class AppMessages4EventLogger : RegisteryAppEventLogger() {

    override fun event(event: BigFootEvent) {
        if (event.type == BigFootEventType.MARKETING) return
        AppMessages4.event(BigFootCustomEvent(event))
    }

    override fun setProperty(key: String, value: Any) {
        AppMessages4.setUserProperty(key, raw(value))
    }

    override fun provideRegisteryFlavor(): String = AM4_REGISTERY_FLAVOR

    private class BigFootCustomEvent(event: BigFootEvent) : CustomEvent(event.uniqueName) {
        init {
            for (key in event.data.keySet()) {
                // Each value is stored through toString, so a null value stays null and numbers or
                // booleans arrive as text.
                data.putString(key, event.data.get(key)?.toString())
            }

            putNullableString("bf_event_source", event.eventSource)
        }
    }

    companion object {
        internal const val AM4_REGISTERY_FLAVOR = "AM4"
    }
}
