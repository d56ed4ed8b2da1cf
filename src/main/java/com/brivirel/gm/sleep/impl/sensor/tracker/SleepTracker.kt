package com.brivirel.gm.sleep.impl.sensor.tracker

import com.brivirel.gm.data.domain.entity.Sleep

/**
 * Track sleep status.
 */
interface SleepTracker {

    /**
     * Start tracking sleep for given [sleep]
     */
    fun start(sleep: Sleep)

    /**
     * Stop tracking. Clear related resources.
     */
    fun finish()

    /**
     * Clear sleep points stored in db for given sleep [id]
     */
    fun clear(id: Long)

    /**
     * Clear all data
     */
    fun clearAll()
}
