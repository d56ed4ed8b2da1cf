/*
 * Declares the Room database that holds the content_info table, with converters that let its Date
 * and File fields be stored as plain column values.
 */
package com.brivirel.android.web.internal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.web.internal.db.content.ContentInfoData
import com.brivirel.android.web.internal.db.content.ContentInfoDataDao
import com.brivirel.android.web.internal.db.converter.DateConverter
import com.brivirel.android.web.internal.db.converter.FileConverter

@Database(
    entities = [
        ContentInfoData::class
    ],
    version = DatabaseApi.DATABASE_VERSION
)
@TypeConverters(
    DateConverter::class,
    FileConverter::class,
)
internal abstract class DatabaseApi : RoomDatabase() {

    companion object {
        /**
         * Room checks this against the schema stored on the device, so entity changes need a
         * higher number.
         */
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "web-content.db"
    }

    abstract fun contentInfoDataDao(): ContentInfoDataDao
}
