/*
 * Pairs a series with its events, each alongside its session.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
data class SeriesWithEvents(
    val series: SeriesEntity,

    val events: List<EventsWithSession>
)
