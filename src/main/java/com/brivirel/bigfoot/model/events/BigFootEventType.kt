package com.brivirel.bigfoot.model.events

enum class BigFootEventType(val type: String) {
    CUSTOM("custom"),
    SESSION("session"),
    CHANGE_CONTEXT("change_context"),
    CHANGE_PROPERTY("change_property"),
    ATTRIBUTION("attribution"),
    PERMISSION("permission"),
    MARKETING("marketing"),
    AUTH("auth"),
    EMAIL("email")
}
