package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

/**
 * Links an [EventEntity] to a [SeriesEntity].
 */
@Keep
class SeriesEvent(
    val eventId: String,
    val seriesId: String
)
