package com.brivirel.am4.event

/**
 * Special event description for Action Manager.
 */
internal class MarkerEvent(name: String) : AmEvent("MARKER") {

    override val type = AmEventType.MARKER

    init {
        // The event name is always "MARKER", and the marker's own name goes under "name".
        putNullableString(KEY_NAME, name)
    }

    companion object {
        const val KEY_NAME = "name"
    }
}
