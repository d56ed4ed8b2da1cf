/*
 * Records developer performance traces through Firebase Performance. canLog gates everything: both
 * the internal isEnabled flag (false until set) and Firebase collection must be on. logEvent
 * records a finished trace at once, while startTrace hands back an open DevTrace for the caller to
 * finish.
 */
package com.brivirel.android.analytics

import com.google.firebase.perf.FirebasePerformance

object DevAnalyticsManager {
    internal var isEnabled: Boolean = false

    fun canLog(): Boolean {
        return isEnabled && FirebasePerformance.getInstance().isPerformanceCollectionEnabled
    }

    fun logEvent(event: DevEvent) {
        if (canLog()) {
            val trace = FirebasePerformance.getInstance().newTrace(event.name)
            trace.start()
            event.attributes?.forEach { attribute ->
                trace.putAttribute(attribute.key, attribute.value)
            }
            trace.stop()
        }
    }

    fun startTrace(name: String): DevTrace? {
        // Returns null when logging is off, so callers must handle the no-trace case.
        return if (canLog()) {
            val trace = FirebasePerformance.getInstance().newTrace(name)
            trace.start()
            DevTrace(trace)
        } else {
            null
        }
    }
}
