/*
 * Event helpers: one filters events on a key inside their parsed data payload, and one maps type
 * strings to EventType. The JvmName sets the Java class name.
 */
@file:JvmName("EventEntityKt")

package com.brivirel.am4.core.local.db.session

import com.brivirel.am4.core.local.data

/**
 * Parses each event's data string again on every call and keeps the events whose value under key
 * equals value. With value null, events whose lookup gives null are kept.
 */
fun List<EventEntity>.filterEqual(key: String, value: String?): List<EventEntity> {
    return filter {
        it.data.data()[key] == value
    }
}

const val TYPE_CUSTOM = "custom"
const val TYPE_ACTION = "action"
const val TYPE_MARKER = "marker"
const val TYPE_USER_PROPERTY = "user_property"
const val TYPE_CAMPAIGN = "campaign"
const val TYPE_GROUP_VARIANT = "group_variant"
const val TYPE_TARGETING_VARIANT = "targeting_variant"
const val TYPE_SPOT = "spot"
const val TYPE_ACTION_VARIANT = "action_variant"
/**
 * The match is exact, so "custom", any unknown string, or a case variant such as "Action" all
 * become CUSTOM.
 */
fun String.toEventType(): EventType {
    return when (this) {
        TYPE_ACTION -> EventType.ACTION
        TYPE_MARKER -> EventType.MARKER
        TYPE_USER_PROPERTY -> EventType.USER_PROPERTY
        TYPE_CAMPAIGN -> EventType.CAMPAIGN
        TYPE_GROUP_VARIANT -> EventType.GROUP_VARIANT
        TYPE_TARGETING_VARIANT -> EventType.TARGETING_VARIANT
        TYPE_SPOT -> EventType.SPOT
        TYPE_ACTION_VARIANT -> EventType.ACTION_VARIANT
        else -> EventType.CUSTOM
    }
}
