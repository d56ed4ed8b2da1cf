/*
 * Room database at schema version 1 holding both the session event and trigger tables, with one
 * DAO for each.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.sessiontracker.converter.DateConverter
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.android.sessiontracker.trigger.SessionTriggerModel

@Database(
    entities = [SessionEvent::class, SessionTriggerModel::class],
    version = 1,
    exportSchema = false,
)
/**
 * Registered on the database, so DateConverter covers Date fields and parameters in both entities
 * and both DAOs.
 */
@TypeConverters(DateConverter::class)
abstract class SessionStatsDB : RoomDatabase() {
    abstract fun sessionEventDao(): SessionEventDao
    abstract fun triggerDao(): SessionTriggerDao

    companion object {
        const val DB_NAME = "session_tracker_stat.db"
    }
}
