/*
 * Builds the sleep-note-added event, recording the note name and the screen it was added from; the
 * private constructor leaves the two factories as the only way to create it.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class AddCustomSleepNoteEvent : AppEvent {

    private constructor(source: String, name: String) : super(EVENT_NAME) {
        data.putString(SOURCE_PARAM, source)
        data.putString(NAME_PARAM, name)
    }

    companion object {
        private const val EVENT_NAME = "SleepNoteAdded"
        private const val SOURCE_PARAM = "Source"
        private const val NAME_PARAM = "Name"

        fun fromSettings(name: String) = AddCustomSleepNoteEvent("Settings", name)
        fun fromNotesList(name: String) = AddCustomSleepNoteEvent("Notes List", name)
    }
}
