/*
 * Converts EventType to its type string for storage and reads it back through toEventType, so
 * stored text that is not recognised loads as CUSTOM. Nulls pass through.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.TypeConverter

class EventTypeConverter {
    @TypeConverter
    fun fromString(value: String?): EventType? {
        return value?.toEventType()
    }

    @TypeConverter
    fun toString(type: EventType?): String? {
        return type?.type
    }
}
