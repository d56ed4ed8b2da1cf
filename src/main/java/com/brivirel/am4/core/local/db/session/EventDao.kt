/*
 * Read queries over the event table, built from EventEntity's column constants so that renaming a
 * column there changes every query here. Writes come from BaseDao. The queries filter by id, type,
 * session, date and reported flag.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.Dao
import androidx.room.Query

import com.brivirel.am4.core.local.db.BaseDao
import com.brivirel.am4.core.local.db.session.EventEntity.Companion.KEY_DATE
import com.brivirel.am4.core.local.db.session.EventEntity.Companion.KEY_ID
import com.brivirel.am4.core.local.db.session.EventEntity.Companion.KEY_IS_REPORTED
import com.brivirel.am4.core.local.db.session.EventEntity.Companion.KEY_SESSION_ID
import com.brivirel.am4.core.local.db.session.EventEntity.Companion.KEY_TYPE
import com.brivirel.am4.core.local.db.session.EventEntity.Companion.TABLE

import java.util.Date

@Dao
abstract class EventDao : BaseDao<EventEntity> {
    @Query("SELECT * FROM $TABLE WHERE $KEY_ID=:id")
    abstract fun getEvent(id: String): EventEntity

    /**
     * Room expands the list into one bind argument per id. Ids with no row are simply absent from
     * the result.
     */
    @Query("SELECT * FROM $TABLE WHERE $KEY_ID IN(:ids)")
    abstract fun getEvents(ids: List<String>): List<EventEntity>

    /**
     * The type is compared as the stored text, so callers pass the same string that
     * EventTypeConverter writes, not an EventType.
     */
    @Query("SELECT * FROM $TABLE WHERE $KEY_TYPE=:type")
    abstract fun getEventsByType(type: String): List<EventEntity>

    /**
     * The comparison is strict, so an event dated exactly at sinceDate is left out. Both sides are
     * compared as epoch milliseconds through DateConverter.
     */
    @Query("SELECT * FROM $TABLE WHERE $KEY_TYPE=:type AND $KEY_DATE>:sinceDate")
    abstract fun getEventsByType(type: String, sinceDate: Date): List<EventEntity>

    @Query("SELECT * FROM $TABLE WHERE $KEY_TYPE=:type AND $KEY_SESSION_ID=:sessionId")
    abstract fun getEventsByTypeInSession(type: String, sessionId: String): List<EventEntity>

    @Query("SELECT * FROM $TABLE WHERE $KEY_TYPE=:type AND $KEY_SESSION_ID=:sessionId AND $KEY_DATE>:sinceDate")
    abstract fun getEventsByTypeInSession(type: String, sessionId: String, sinceDate: Date): List<EventEntity>

    /**
     * Room stores Boolean as 0 or 1, so is_reported=0 picks the events not yet reported for that
     * session.
     */
    @Query("SELECT * FROM $TABLE WHERE $KEY_SESSION_ID=:sessionId AND $KEY_IS_REPORTED=0")
    abstract fun notReportedEvents(sessionId: String): List<EventEntity>
}
