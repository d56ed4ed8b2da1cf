/*
 * Room converters storing Date as epoch milliseconds and back. A null passes through as null.
 */
package com.brivirel.android.sessiontracker.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
