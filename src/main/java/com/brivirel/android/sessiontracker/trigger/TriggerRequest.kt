/*
 * Caller-side trigger definition that carries the entity's schedule fields but not its consumption
 * counters.
 */
package com.brivirel.android.sessiontracker.trigger

data class TriggerRequest (
    val tag: String,
    val group: String,
    val startOffset: Long = 0L,
    val interval: Long = 0L,
    val repeatCount: Long = 0L,
    @RepeatMode val repeatMode: Long = RepeatMode.INFINITY,
    @IntervalUnit
    val intervalUnit: Long = IntervalUnit.SESSION
) {
    /**
     * With no offset and no interval, the due query matches each new, higher value.
     */
    constructor(tag: String, group: String) : this(tag, group, 0L, 0L, 0L, RepeatMode.INFINITY, IntervalUnit.SESSION)
}
