/*
 * Copies each map entry into the event like WebAnalyticsEvent, but is a PendingEvent passed to
 * SessionManager.event.
 */
package com.brivirel.am4.action.display.web

import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.PendingEvent

internal class WebPendingEvent(
    name: String,
    params: Map<String, String>
) : CustomEvent(name), PendingEvent {

    init {
        params.forEach {
            putNullableString(it.key, it.value)
        }
    }
}
