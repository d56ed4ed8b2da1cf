/*
 * Request body that pairs a session reference with a list of events.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep

@Keep
internal class EventsRequest(
    val session: EventsSessionContext,
    val events: List<Event>
)
