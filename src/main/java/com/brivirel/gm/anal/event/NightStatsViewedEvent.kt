/*
 * Builds the night-stats-viewed event, whose Source records whether the user came from week stats
 * or trends; only the two factories construct it.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent

class NightStatsViewedEvent : AppEvent {

    private constructor(source: String) : super(EVENT_NAME) {
        data.putString(SOURCE_PARAM, source)
    }

    companion object {
        private const val EVENT_NAME = "Night Stats Viewed"
        private const val SOURCE_PARAM = "Source"

        fun fromWeekStats() = NightStatsViewedEvent("Week Stats")
        fun fromTrends() = NightStatsViewedEvent("Trends")
    }
}
