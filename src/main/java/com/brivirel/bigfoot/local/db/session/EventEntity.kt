/*
 * Holds one recorded event as an immutable value. It points to its session through sessionId,
 * keeps its params as a single string, and uses isReported to flag whether it has been reported.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import java.util.Date

/**
 * Represents one single event.
 */
@Keep
data class EventEntity(
    val id: String,
    val type: EventType,
    val date: Date,
    val name: String,
    val source: String?,
    val isReported: Boolean,
    val sessionId: String,
    val params: String
) {

    /**
     * Table and column names, one constant for each of the eight constructor fields, for code that
     * stores these rows.
     */
    companion object {
        const val TABLE = "event"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_NAME = "name"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_PARAMS = "params"
        const val KEY_SOURCE = "source"
    }
}
