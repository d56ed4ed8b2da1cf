/*
 * Room database for BigFoot's local session and event data. Room implements each abstract
 * accessor. Callers reach sessions, events, statuses and summaries only through these four DAOs.
 */
package com.brivirel.bigfoot.local.db

import androidx.room.RoomDatabase
import com.brivirel.bigfoot.local.db.session.EventDao
import com.brivirel.bigfoot.local.db.session.SessionDao
import com.brivirel.bigfoot.local.db.session.SessionStatusDao
import com.brivirel.bigfoot.local.db.session.SessionSummaryDao

internal abstract class BigFotDatabase : RoomDatabase() {

    abstract fun sessionDao(): SessionDao
    abstract fun eventDao(): EventDao
    abstract fun sessionStatusDao(): SessionStatusDao
    abstract fun sessionSummaryDao(): SessionSummaryDao

}
