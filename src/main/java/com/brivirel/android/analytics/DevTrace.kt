/*
 * Wraps a Firebase Trace already started by DevAnalyticsManager.startTrace and passes attribute
 * and metric calls straight through.
 */
package com.brivirel.android.analytics

import com.google.firebase.perf.metrics.Trace

class DevTrace(private val trace: Trace) {

    fun getAttribute(name: String): String? {
        return trace.getAttribute(name)
    }

    fun incrementMetric(name: String, incrementBy: Long) {
        trace.incrementMetric(name, incrementBy)
    }

    /**
     * The trace is stopped only while logging is still allowed, so if it was disabled in the
     * meantime the trace is never stopped.
     */
    fun logTrace() {
        if (DevAnalyticsManager.canLog()) {
            trace.stop()
        }
    }

    fun putAttribute(name: String, value: String) {
        trace.putAttribute(name, value)
    }

    fun putMetric(name: String, value: Long) {
        trace.putMetric(name, value)
    }
}
