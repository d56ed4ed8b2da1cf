/*
 * Holds a trigger's tag and group together with a long value.
 */
package com.brivirel.android.sessiontracker.trigger

data class SessionTrigger(
    val tag: String,
    val group: String,
    val value: Long,
)
