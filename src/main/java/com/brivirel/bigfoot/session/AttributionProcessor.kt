package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.rawData
import org.json.JSONException

/**
 * Sets bigfoot session property `attribution` to the raw data of the processed event.
 */
internal class AttributionProcessor(private val sessionStorage: SessionStorage) : SideEffectProcessor {

    @Throws(JSONException::class)
    override fun process(event: BigFootEvent) {
        // Each processed event overwrites the stored attribution. A JSONException from reading its
        // raw data reaches the caller.
        sessionStorage.setProperty(
            mapOf(PROPERTY_ATTRIBUTION to event.rawData())
        )
    }

    companion object {
        private const val PROPERTY_ATTRIBUTION = "attribution"
    }
}
