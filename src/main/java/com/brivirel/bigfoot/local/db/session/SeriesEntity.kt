/*
 * Holds one series as an immutable value keyed by id, with its SeriesType, start date, reported
 * flag and params held as a single string.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.Date

/**
 * A series of events, identified by its type and start date.
 */
@Keep
data class SeriesEntity(
    val id: String,
    val type: SeriesType,
    val startDate: Date,
    val isReported: Boolean,
    val params: String
) {

    /**
     * Table and column names, one per constructor field. There is no event column here, because
     * SeriesEvent links events to a series.
     */
    companion object {
        const val TABLE = "series"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_START_DATE = "start_date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_PARAMS = "params"
    }
}
