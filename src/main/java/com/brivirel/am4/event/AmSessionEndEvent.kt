/*
 * Custom event named "Session End", whose name CustomEvent also stores under the name key.
 */
package com.brivirel.am4.event

internal class AmSessionEndEvent : CustomEvent(NAME_SESSION_END) {
    companion object {
        const val NAME_SESSION_END = "Session End"
    }
}
