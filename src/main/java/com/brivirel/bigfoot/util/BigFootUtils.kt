package com.brivirel.bigfoot.util

import com.brivirel.bigfoot.model.events.validation.Validation
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as BigFoot sends them.
 */
object DateUtils {
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date)
}

object JsonUtils {
    fun toJsonArray(values: List<String>): JSONArray = JSONArray(values)
}

object VerificationStatusUtils {
    fun name(status: Validation.VerificationStatus): String = status.lowerCased()
}

/**
 * Puts [value] under [key], a JSON null when there is none.
 */
fun JSONObject.putNullable(key: String, value: Any?): JSONObject = put(key, value ?: JSONObject.NULL)

/**
 * The map as the JSON object text it is sent as.
 */
fun rawData(map: Map<String, String>): String = JSONObject(map).toString()

fun <T : Enum<T>> Enum<T>.lowerCased(): String = name.lowercase(Locale.US)
