/*
 * Room entity for one stored trigger, keyed by tag, holding its schedule and its progress
 * counters, which readNonConsumedTriggers filters on.
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A lastConsumedValue of 0 marks a trigger as never fired, so the due query measures from
 * startOffset rather than interval.
 */
@Entity(tableName = "session_trigger_model")
data class SessionTriggerModel constructor(
    @NonNull @PrimaryKey val tag: String,
    var group: String,
    @ColumnInfo(name = "start_offset") var startOffset: Long = 0L,
    var interval: Long = 0L,
    @ColumnInfo(name = "repeat_count") var repeatCount: Long = 0L,
    @RepeatMode @ColumnInfo(name = "repeat_mode") var repeatMode: Long = RepeatMode.INFINITY,
    @ColumnInfo(name = "consumed_count") var consumedCount: Long = 0L,
    @ColumnInfo(name = "last_consumed_value") var lastConsumedValue: Long = 0L,
    @IntervalUnit
    @ColumnInfo(name = "interval_unit") var intervalUnit: Long = IntervalUnit.SESSION
)
