/*
 * Holds one user session as an immutable value. Events point to it through sessionId, and endDate
 * stays null while no end is set.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import java.util.Date

/**
 * Represents user's session
 */
@Keep
data class UserSessionEntity(
    val id: String,
    val startDate: Date,
    val endDate: Date?,
    val number: Int,
    val isReported: Boolean,
    val context: String
) {

    /**
     * Table and column names, one per constructor field. KEY_END_DATE names the column for the
     * nullable endDate.
     */
    companion object {
        const val TABLE = "session"
        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER = "number"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_CONTEXT = "context"
    }
}
