/*
 * A process-wide clock: getInstance always returns one delegating wrapper that forwards every call
 * to a replaceable delegate, which starts as the system clock. setDefault swaps only that
 * delegate, so code already holding the instance reads the new clock without fetching it again.
 */
package com.brivirel.android.sessiontracker.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

interface TimeManager {

    fun calendar(): Calendar

    fun currentTimeMillis(): Long

    fun date(): Date

    fun timeZone(): TimeZone

    companion object {
        private val defaultManager = DelegatingTimeManager(SystemTimeManager())

        fun getInstance(): TimeManager = defaultManager

        fun setDefault(timeManager: TimeManager) {
            defaultManager.setDelegate(timeManager)
        }
    }

    class SystemTimeManager : TimeManager {

        /**
         * Builds a new Calendar on each call, set to the current system time in the JVM default
         * zone.
         */
        override fun calendar(): Calendar = Calendar.getInstance(timeZone())

        override fun currentTimeMillis() = System.currentTimeMillis()

        override fun date() = Date(currentTimeMillis())

        override fun timeZone(): TimeZone = TimeZone.getDefault()

    }

    private class DelegatingTimeManager(
            private var delegate: TimeManager
    ) : TimeManager {

        fun setDelegate(timeManager: TimeManager) {
            delegate = timeManager
        }

        override fun calendar() = delegate.calendar()

        override fun currentTimeMillis() = delegate.currentTimeMillis()

        override fun date() = delegate.date()

        override fun timeZone() = delegate.timeZone()
    }
}
