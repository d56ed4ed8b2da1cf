/*
 * Converts between stored session data and request models. Event data maps are turned into JSON
 * strings and back with Gson, and library event types are mapped to stored event types. Stored
 * events and sessions become Event and Session request objects, with their dates formatted by
 * format().
 */
package com.brivirel.am4.core.local

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.remote.request.Event
import com.brivirel.am4.core.remote.request.Session
import com.brivirel.am4.core.remote.request.Version
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.format
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.device.info.ApplicationInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date
import java.util.Locale

/**
 * Parses a JSON object of string values. If parsing throws, runCatching yields null, and a null
 * parse result also falls through, so callers get an empty map instead of an exception.
 */
fun String.data(): Map<String, String> {
    // The anonymous TypeToken subclass keeps the Map<String, String> type arguments at runtime, so
    // Gson builds a map of strings.
    val type = object : TypeToken<Map<String, String>>() {}.type
    return runCatching {
        Gson().fromJson<Map<String, String>>(this, type)
    }.getOrNull() ?: emptyMap()
}

/**
 * Serializes with the same map type that data() reads, so a map written here parses back with the
 * same keys and values.
 */
fun Map<String, String>.rawData(): String {
    val type = object : TypeToken<Map<String, String>>() {}.type
    return Gson().toJson(this, type)
}

/**
 * Each listed type maps to the stored type of the same name. Any other AmEventType value is stored
 * as CUSTOM, so a library type without a branch here is quietly filed as custom.
 */
fun AmEventType.toLocalType(): EventType {
    return when(this) {
        AmEventType.USER_PROPERTY -> EventType.USER_PROPERTY
        AmEventType.TARGETING_VARIANT -> EventType.TARGETING_VARIANT
        AmEventType.GROUP_VARIANT -> EventType.GROUP_VARIANT
        AmEventType.ACTION -> EventType.ACTION
        AmEventType.ACTION_VARIANT -> EventType.ACTION_VARIANT
        AmEventType.MARKER -> EventType.MARKER
        AmEventType.SPOT -> EventType.SPOT
        AmEventType.CAMPAIGN -> EventType.CAMPAIGN
        else -> EventType.CUSTOM
    }
}

/**
 * The stored id is sent as the event id, and Locale.US keeps the lowercased type name the same
 * on any device locale.
 */
internal fun EventEntity.toRemote(): Event =
    Event(
        date = date.format(),
        id = id,
        data = Parameters(data),
        eventType = type.name.lowercase(Locale.US)
    )

/**
 * A null endDate leaves endDate null, and a missing app version is sent as an empty string.
 */
internal fun UserSessionEntity.toRemote(events: List<Event>,
                                        endDate: Date?,
                                        versionStartTime: Date): Session =
    Session(events = events,
            id = id,
            numberInVersion = numberInVersion,
            numberInApp = numberInApp,
            startDate = startDate.format(),
            endDate = endDate?.format(),
            version = Version(versionStartTime.format(), ApplicationInfo.appVersion ?: ""))

internal fun List<EventEntity>.toRemote(): List<Event> = this.map { element -> element.toRemote() }
