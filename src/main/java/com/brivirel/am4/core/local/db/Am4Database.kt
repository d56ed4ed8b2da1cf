/*
 * Declares the Room database over the session, version and event tables and exposes one DAO per
 * table. The registered converters let Date and EventType columns be stored as plain values.
 */
package com.brivirel.am4.core.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventTypeConverter
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionDao
import com.brivirel.am4.core.local.db.session.VersionEntity

/**
 * With exportSchema false, Room writes no schema file, and version 1 means there are no migrations
 * yet.
 */
@Database(
    entities = [
        UserSessionEntity::class,
        VersionEntity::class,
        EventEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(
    DateConverter::class,
    EventTypeConverter::class
)
/**
 * Room generates the concrete subclass that implements these DAO getters.
 */
abstract class Am4Database : RoomDatabase() {

    abstract fun getSessionDao(): SessionDao

    abstract fun getVersionDao(): VersionDao

    abstract fun getEventDao(): EventDao
}
