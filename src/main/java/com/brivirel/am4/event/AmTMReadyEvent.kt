/*
 * Custom event named "TMReady" that, like the session-start event, returns true from
 * isDefaultSpot.
 */
package com.brivirel.am4.event

internal class AmTMReadyEvent : CustomEvent(NAME_TM_READY) {

    private val defaultSpot = true

    override fun isDefaultSpot(): Boolean = defaultSpot

    companion object {
        const val NAME_TM_READY = "TMReady"
    }
}
