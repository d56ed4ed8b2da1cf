package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * Events that belong together, told apart by [id]: each event appended to the series carries its id and type.
 */
data class Series(
    val id: String,
    val type: SeriesType,
    val params: MutableMap<String, String> = mutableMapOf()
) {

    fun append(event: AppEvent) {
        event.putNullableString(KEY_SERIES_ID, id)
        event.putNullableString(KEY_SERIES_TYPE, type.type)
    }

    companion object {
        const val KEY_SERIES_ID = "series_id"
        const val KEY_SERIES_TYPE = "series_type"

        fun ads(id: String): Series = Series(id, SeriesType.ADS)
    }
}
