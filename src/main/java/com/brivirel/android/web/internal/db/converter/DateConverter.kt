/*
 * Converts Date values to and from epoch milliseconds, passing null through unchanged both ways.
 */
package com.brivirel.android.web.internal.db.converter

import androidx.room.TypeConverter
import java.util.Date

internal class DateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
