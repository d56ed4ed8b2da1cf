/*
 * Kinds of BigFoot events; SessionStorage matches each type text against EventType, and stores any
 * text it cannot match as custom.
 */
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
    OFFER_SCREEN("offer_screen"),
    REACTIVATION_SCREEN("reactivation_screen"),
    PURCHASE("purchase"),
    BILLING_VALIDATION("billing_validation"),
    EMAIL("email")
}
