package com.brivirel.android.houston.log

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.analytics.DevTrace
import com.brivirel.android.houston.log.invalid.SendInvalidConfigWorker
import com.brivirel.android.houston.log.missed.SendMissedDistributionWorker
import timber.log.Timber

/**
 * Designed to send Houston related logs.
 *
 * At the moment it can report invalid config: [logInvalidConfig], and
 * missed attribution: [startMissedTrace],[logMissedTrace].
 */
class HoustonLogger(private val context: Context) {

    /**
     * Set together by startMissedTrace; the start time feeds the seconds value reported by
     * logMissedTrace.
     */
    private var missedTrace: DevTrace? = null
    private var missedTraceStartNanos: Long? = null

    /**
     * Schedules a report of [invalidConfig] and [violation] when dev analytics can log.
     *
     * @param violation description.
     * @param source where it came from.
     * @param invalidConfig invalid body.
     */
    fun logInvalidConfig(violation: String, source: String, invalidConfig: String) {
        // Nothing is logged or scheduled while dev analytics can't log.
        if (!DevAnalyticsManager.canLog()) return

        Timber.tag("Houston").d("Invalid config from %s. Violation %s", source, violation)
        // The work waits for a connected network. The SOURCE key carries the invalidConfig body,
        // while source is only written to the log.
        val request = OneTimeWorkRequest
            .Builder(SendInvalidConfigWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                Data.Builder()
                    .putString(SendInvalidConfigWorker.VIOLATION, violation)
                    .putString(SendInvalidConfigWorker.SOURCE, invalidConfig)
                    .build()
            )
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    /**
     * Starts [DevTrace] that is responsible for tracking missed attribution case and remembers its start time.
     *
     * Trace [TraceInfo.Name.MISSED_LDTRACKID] holds the attribute [TraceInfo.Attribute.REASON] (one that can be changed with [changeMissedTraceReason]).
     */
    fun startMissedTrace() {
        missedTrace = DevAnalyticsManager.startTrace(TraceInfo.Name.MISSED_LDTRACKID)
        // nanoTime is monotonic, so wall-clock changes don't skew the elapsed time.
        missedTraceStartNanos = System.nanoTime()
    }

    /**
     * Changes [reason] that is written in [missedTrace].
     */
    fun changeMissedTraceReason(reason: Reason) {
        missedTrace?.putAttribute(TraceInfo.Attribute.REASON, reason.name)
    }

    /**
     * Sets [missedTrace] to null.
     */
    fun clearMissedTrace() {
        missedTrace = null
    }

    /**
     * Sends [missedTrace] report and deletes it.
     */
    fun logMissedTrace() {
        // No report is sent when no trace is running or no reason was ever set.
        missedTrace?.getAttribute(TraceInfo.Attribute.REASON)?.also {
            Timber.tag("Houston").d("Missed distribution. Reason $it")
            // The legacy ldtrackid reason skips the server report, but the trace is still logged
            // below.
            if (it != LegacyLdTrackIdReason().name) {
                missedTraceStartNanos?.let { startTime ->
                    val totalSeconds = (System.nanoTime() - startTime).toDouble() / 1_000_000_000
                    // The payload is a JSON string, e.g.
                    // {"description":"no_internet","seconds":2.5}.
                    val request = OneTimeWorkRequest
                        .Builder(SendMissedDistributionWorker::class.java)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .setInputData(
                            Data.Builder()
                                .putString(
                                    "reason",
                                    """{"description":"$it","seconds":$totalSeconds}"""
                                )
                                .build()
                        )
                        .build()
                    WorkManager.getInstance(context).enqueue(request)
                }
            }
        }
        // The trace is finished for every reason and then dropped, so a repeated call does
        // nothing.
        missedTrace?.logTrace()
        clearMissedTrace()
    }

    /**
     * Names and attribute keys used by the missed-attribution trace.
     */
    object TraceInfo {

        object Name {
            const val MISSED_LDTRACKID = "houston_missed_ldtrackid"
        }

        object Attribute {
            const val REASON = "reason"
        }
    }
}
