/*
 * Builds one Room database file from a context and hands out its DAOs. Each DAO is fetched from
 * the database once, on first access, and reused after that; clear empties every table.
 */
package com.brivirel.am4.core.local.db

import android.content.Context

import androidx.room.Room

import com.brivirel.am4.core.local.db.session.EventDao
import com.brivirel.am4.core.local.db.session.SessionDao
import com.brivirel.am4.core.local.db.session.VersionDao

class DatabaseManager constructor(context: Context) {

    companion object {
        const val DATABASE_NAME = "am4_database.db"
    }

    private val database: Am4Database =
        Room.databaseBuilder(context, Am4Database::class.java, DATABASE_NAME)
            .build()

    /**
     * Kotlin's default lazy is synchronized, so threads that read a DAO for the first time at the
     * same moment still get the same instance.
     */
    private val versionDaoLazy: Lazy<VersionDao> = lazy { database.getVersionDao() }
    private val sessionDaoLazy: Lazy<SessionDao> = lazy { database.getSessionDao() }
    private val eventDaoLazy: Lazy<EventDao> = lazy { database.getEventDao() }

    val versionDao: VersionDao
        get() = versionDaoLazy.value

    val sessionDao: SessionDao
        get() = sessionDaoLazy.value

    val eventDao: EventDao
        get() = eventDaoLazy.value

    /**
     * Room forbids clearAllTables on the main thread, so call this from a background thread.
     */
    fun clear() {
        database.clearAllTables()
    }
}
