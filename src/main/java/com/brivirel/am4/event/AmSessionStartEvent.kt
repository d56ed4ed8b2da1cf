/*
 * Custom event named "Session Start" that reports itself as a default-spot event by overriding
 * isDefaultSpot.
 */
package com.brivirel.am4.event

internal class AmSessionStartEvent : CustomEvent(NAME_SESSION_START) {

    private val defaultSpot = true

    override fun isDefaultSpot(): Boolean = defaultSpot

    companion object {
        const val NAME_SESSION_START = "Session Start"
    }
}
