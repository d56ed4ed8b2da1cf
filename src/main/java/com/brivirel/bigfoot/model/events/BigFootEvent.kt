package com.brivirel.bigfoot.model.events

import android.os.Bundle
import org.json.JSONObject

/**
 * An event BigFoot itself knows the kind of; any other [AppEvent] is sent as a [CustomEvent].
 */
open class BigFootEvent(name: String) : AppEvent(name) {

    open val type: BigFootEventType = BigFootEventType.CUSTOM

    /**
     * The library and version that logged the event, when not the app itself.
     */
    var eventSource: String? = null
}

fun <T : BigFootEvent> T.withSource(source: String): T = apply { eventSource = source }

/**
 * The event's parameters as a JSON object text.
 */
fun BigFootEvent.rawData(): String =
    JSONObject(data.keySet().associateWith { data.get(it)?.toString() }).toString()

/**
 * The event's parameters for a third-party analytics logger: a copy, so a logger may add its own.
 */
fun thirdPartyParams(event: BigFootEvent): Bundle = Bundle(event.data)
