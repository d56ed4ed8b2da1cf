/*
 * Room access to session_stats that inserts events and reads counts and dates. Every read except
 * getAll counts only rows whose event code is 101.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import java.util.Date

@Dao
interface SessionEventDao {

    @Insert
    fun insert(sessionEvent: SessionEvent)

    @Query("SELECT COUNT(*) FROM session_stats WHERE session_event=101")
    fun getCurrentSessionNumber(): Int

    @Query("SELECT * FROM session_stats WHERE session_event=101 ORDER BY event_date DESC LIMIT 1")
    fun getLatestStartSessionEvent(): SessionEvent

    @Query("SELECT * FROM session_stats")
    fun getAll(): List<SessionEvent>

    /**
     * Dates sort by their stored epoch milliseconds. The query returns null when no matching row
     * exists.
     */
    @Query("SELECT event_date FROM session_stats WHERE session_event=101 ORDER BY event_date ASC LIMIT 1")
    fun getFirstSessionDate(): Date?

    @Query("SELECT COUNT(*) FROM session_stats WHERE session_event=101 AND event_date>=:date")
    fun getSessionNumberFromDate(date: Long): Int
}
