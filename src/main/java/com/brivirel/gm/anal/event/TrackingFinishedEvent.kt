/*
 * Snapshots a SleepStatsCollector into the tracking-finished event, turning each statistic into a
 * short string under a short key. The typed sleepQuality field is also kept, so GMEventInterceptor
 * can read it back after the event is wrapped.
 */
package com.brivirel.gm.anal.event

import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.data.domain.entity.SleepQuality

class TrackingFinishedEvent(collector: SleepStatsCollector) : AppEvent(EVENT_NAME) {

    companion object {
        const val EVENT_NAME = "TF"
        const val SLEEP_QUALITY_PARAM = "SQ"
    }

    val sleepQuality: SleepQuality = collector.sleepQuality

    init {
        val outcome = collector.trackingOutcome
        // Used as an expression, so this when must cover every TrackingOutcome; adding a constant
        // requires a new code here.
        val outcomeString = when (outcome) {
            SleepStatsCollector.TrackingOutcome.SHORT_NIGHT -> "SN"
            SleepStatsCollector.TrackingOutcome.FINISHED_SUCCESSFULLY -> "FS"
            SleepStatsCollector.TrackingOutcome.INTERRUPTED_RESUMED -> "IBR"
            SleepStatsCollector.TrackingOutcome.INTERRUPTED_DO_NOT_RESUMED -> "IDR"
        }
        data.putString("TO", outcomeString)
        // Counts are stored as decimal text, so a snooze count of 2 becomes "2".
        data.putString("NS", collector.snoozeCount.toString())
        // GREAT maps to L; any quality other than POOR, GOOD or GREAT falls to U.
        val sleepQualityString = when (collector.sleepQuality) {
            SleepQuality.POOR -> "S"
            SleepQuality.GOOD -> "M"
            SleepQuality.GREAT -> "L"
            else -> "U"
        }
        data.putString("SQ", sleepQualityString)
        data.putString("TWA", if (collector.isHasAlarm) "On" else "Off")
        data.putString("TM", if (collector.isMicrophoneTracking) "Microphone" else "Accelerometer")
        data.putString("SR", collector.soundCount.toString())
        data.putString("LT", if (collector.isStopByTap) "Yes" else "No")
        data.putString("AS", if (!collector.isAutoStop) "No" else "Yes")
    }

}
