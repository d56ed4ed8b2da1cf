package com.brivirel.am4.event

/**
 * The kinds of event a session records; each is stored under its local EventType.
 */
enum class AmEventType {
    CUSTOM,
    ACTION,
    ACTION_VARIANT,
    CAMPAIGN,
    GROUP_VARIANT,
    TARGETING_VARIANT,
    MARKER,
    SPOT,
    USER_PROPERTY
}
