package com.brivirel.bigfoot.util

import org.json.JSONException
import org.json.JSONObject

/**
 * Puts [value] under [key] only when it is not null.
 */
fun <K, V> MutableMap<K, V>.putSafe(key: K, value: V?) {
    if (value != null) put(key, value)
}

/**
 * The text a property value is sent as.
 */
fun raw(value: Any): String = value.toString()

/**
 * The JSON object this text holds, or null when it holds none.
 */
fun String.asJson(): JSONObject? = try {
    JSONObject(this)
} catch (e: JSONException) {
    null
}

/**
 * The marketing context with its empty values left out.
 */
fun Map<String, String>.prepareMarketingContext(): Map<String, String> =
    filterValues { it.isNotEmpty() }
