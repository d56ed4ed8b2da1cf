/*
 * One row per event, keyed by a string id and tied to a session through session_id. Deleting the
 * session deletes its events by cascade. The data column holds a string payload that filterEqual
 * parses.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import java.util.Date

/**
 * Inserting an event whose sessionId has no session row breaks this constraint and fails. The
 * literal "session_id" must stay equal to KEY_SESSION_ID.
 */
@Entity(
    tableName = EventEntity.TABLE,
    foreignKeys = [ForeignKey(
        entity = UserSessionEntity::class,
        parentColumns = ["id"],
        childColumns = ["session_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
@Keep
data class EventEntity(
    @PrimaryKey
    @ColumnInfo(name = KEY_ID)
    val id: String,
    @ColumnInfo(name = KEY_TYPE)
    val type: EventType,
    @ColumnInfo(name = KEY_DATE)
    val date: Date,
    @ColumnInfo(name = KEY_IS_REPORTED)
    val isReported: Boolean,
    @ColumnInfo(name = KEY_SESSION_ID)
    val sessionId: String,
    @ColumnInfo(name = KEY_DATA)
    val data: String
) {
    /**
     * Every query in EventDao uses these names, so they must match the ColumnInfo names above.
     */
    companion object {
        const val TABLE = "event"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_DATA = "data"
    }
}
