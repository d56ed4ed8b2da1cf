/*
 * Builds the sleep-note-picked event carrying the chosen note's name; pickSleepNote is the only
 * way to create it and passes the name through unchanged.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class PickedSleepNoteEvent : AppEvent {

    private constructor(name: String) : super(EVENT_NAME) {
        data.putString(NAME_PARAM, name)
    }

    companion object {
        private const val EVENT_NAME = "SleepNotePicked"
        private const val NAME_PARAM = "Name"

        fun pickSleepNote(name: String) = PickedSleepNoteEvent(name)
    }
}
