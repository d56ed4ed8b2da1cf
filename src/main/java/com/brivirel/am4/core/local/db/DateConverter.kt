/*
 * Stores a Date as its epoch-millisecond Long and turns it back, passing null through in both
 * directions.
 */
package com.brivirel.am4.core.local.db

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(value) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
