/*
 * Builds the sleep-note-deleted event whose Type parameter says whether a custom or a default note
 * was removed; only the companion factories create it.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class DeleteSleepNoteEvent : AppEvent {

    private constructor(type: String) : super(EVENT_NAME) {
        data.putString(TYPE_PARAM, type)
    }

    companion object {
        private const val EVENT_NAME = "SleepNoteDeleted"
        private const val TYPE_PARAM = "Type"

        fun deleteCustom() = DeleteSleepNoteEvent("Custom")
        fun deleteDefault() = DeleteSleepNoteEvent("Default")
    }
}
