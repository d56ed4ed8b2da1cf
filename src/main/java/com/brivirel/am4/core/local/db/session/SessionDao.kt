/*
 * Reads and writes for the session table, loading sessions alone or together with their events.
 * Methods that build relations run in a transaction, so a session and its events come from one
 * consistent snapshot.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.brivirel.am4.core.local.db.BaseDao

@Dao
abstract class SessionDao : BaseDao<UserSessionEntity> {

    /**
     * All updates run in one transaction, so they are applied together or not at all. The inner
     * event lists are updated one by one and do not need to line up with sessions.
     */
    @Transaction
    open fun updateFullSession(sessions: List<UserSessionEntity>, events: List<List<EventEntity>>) {
        updateAll(sessions)
        events.forEach {
            updateEvents(it)
        }
    }

    @Transaction
    @Query("SELECT * FROM session WHERE id=:id")
    abstract fun getFullSession(id: String): FullSessionEntity

    @Transaction
    @Query("SELECT * FROM session")
    abstract fun getAllFullSessions(): List<FullSessionEntity>

    @Query("SELECT * FROM session")
    abstract fun getAllSessions(): List<UserSessionEntity>

    @Transaction
    @Query("SELECT * FROM session WHERE is_reported=0")
    abstract fun getAllNotReportedFullSessions(): List<VersionedFullSessionEntity>

    /**
     * COUNT(id) counts only rows whose id is not null.
     */
    @Query("SELECT COUNT(id) FROM session")
    abstract fun sessionsCount(): Int

    @Query("SELECT COUNT(id) FROM session WHERE version_number=:versionNumber")
    abstract fun sessionsCountInVersion(versionNumber: String): Int

    @Query("SELECT * FROM session WHERE id=:id")
    abstract fun getSession(id: String): UserSessionEntity

    /**
     * Room picks the event table from the parameter's entity type, even though this DAO is typed
     * for sessions.
     */
    @Update
    abstract fun updateEvents(events: List<EventEntity>)

}
