/*
 * One Room row in session_stats: an integer event code with its date. An id of 0 lets Room assign
 * the key.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "session_stats")
data class SessionEvent(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "event_date") val date: Date,
    @ColumnInfo(name = "session_event") val sessionEvent: Int,
)
