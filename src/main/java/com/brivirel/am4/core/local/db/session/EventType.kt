package com.brivirel.am4.core.local.db.session

/**
 * The stored kind of an event; [type] is the text kept in the type column.
 */
enum class EventType(val type: String) {
    CUSTOM(TYPE_CUSTOM),
    ACTION(TYPE_ACTION),
    MARKER(TYPE_MARKER),
    USER_PROPERTY(TYPE_USER_PROPERTY),
    CAMPAIGN(TYPE_CAMPAIGN),
    GROUP_VARIANT(TYPE_GROUP_VARIANT),
    TARGETING_VARIANT(TYPE_TARGETING_VARIANT),
    SPOT(TYPE_SPOT),
    ACTION_VARIANT(TYPE_ACTION_VARIANT)
}
