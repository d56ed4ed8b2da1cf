/*
 * Builds the wake-up-range option event, whose single parameter holds the chosen option label.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class WakeUpRangeOptionSelectedEvent : AppEvent {

    private constructor(selectedOption: String) : super(EVENT_NAME) {
        data.putString(OPTION_SELECTED_PARAM, selectedOption)
    }

    companion object {
        private const val EVENT_NAME = "WUR Option Selected"
        private const val OPTION_SELECTED_PARAM = "Option Selected"

        /**
         * One factory per choice fixes the possible labels to Disabled or 15, 30, 45 or 60 min;
         * the private constructor prevents any other value from outside.
         */
        fun disabled() = WakeUpRangeOptionSelectedEvent("Disabled")
        fun min15() = WakeUpRangeOptionSelectedEvent("15 min")
        fun min30() = WakeUpRangeOptionSelectedEvent("30 min")
        fun min45() = WakeUpRangeOptionSelectedEvent("45 min")
        fun min60() = WakeUpRangeOptionSelectedEvent("60 min")
    }
}
