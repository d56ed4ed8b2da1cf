package com.brivirel.am4.event

import com.brivirel.am4.Session
import com.brivirel.am4.core.local.rawData
import com.brivirel.bigfoot.model.events.AppEvent

/**
 * Generic event description for Action Manager.
 */
abstract class AmEvent(name: String) : AppEvent(name) {
    private var defaultSpot = false

    abstract val type: AmEventType

    /**
     * Override this method to make some post-processing tasks for this event.
     */
    open suspend fun postProcess(session: Session) {}

    /**
     * Get event data as key-value map; missing values become empty strings.
     */
    fun extractData(): Map<String, String> {
        // Every key in data appears in the result, and a null value is stored as "".
        return data.keySet().associateWith { data.getString(it) ?: "" }
    }

    /**
     * Get event data as a JSON object string.
     */
    fun rawData(): String = extractData().rawData()

    /**
     * AmSessionStartEvent and AmTMReadyEvent override this to return true.
     */
    open fun isDefaultSpot(): Boolean = defaultSpot
}
