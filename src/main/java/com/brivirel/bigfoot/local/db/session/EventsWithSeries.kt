package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

/**
 * Ties together a single event, a session and a list of series which correspond to given event.
 */
@Keep
data class EventsWithSeries(
    val event: EventEntity,

    val session: UserSessionEntity,

    val series: List<SeriesEntity>
)
