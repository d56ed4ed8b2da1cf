/*
 * Builds the recordings-list-viewed event with one RP parameter set to Yes or No, depending on
 * whether a recording was played.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class ListOfRecordingsViewedEvent private constructor(wasPlayed: String) : AppEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "LR"
        private const val PLAYED_PARAM_KEY = "RP"

        fun wasPlayed() = ListOfRecordingsViewedEvent("Yes")
        fun wasntPlayed() = ListOfRecordingsViewedEvent("No")

    }

    /**
     * Runs after the superclass constructor, so data already exists here.
     */
    init {
        data.putString(PLAYED_PARAM_KEY, wasPlayed)
    }
}
