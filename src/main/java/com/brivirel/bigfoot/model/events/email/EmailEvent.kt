package com.brivirel.bigfoot.model.events.email

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.rawData

/**
 * Email event.
 *
 * @param eventName Email event name.
 * @param screenId Screen id from which the event was fired.
 * @param custom Custom fields of provided email.
 */
open class EmailEvent(
    eventName: String,
    val screenId: String? = null,
    val custom: Map<String, String> = emptyMap()
) : BigFootEvent(eventName) {
    override val type = BigFootEventType.EMAIL

    /**
     * Runs before subclass init blocks, so subclass fields such as state are added after these.
     */
    init {
        putFields()
    }

    private fun putFields() {
        putNullableString("screen_id", screenId)
        // An empty map adds no custom field at all; otherwise the whole map goes in as one rawData
        // string.
        if (custom.isNotEmpty()) {
            putNullableString(KEY_CUSTOM, rawData(custom))
        }
    }

    companion object {
        private const val KEY_CUSTOM = "custom"
    }
}
