/*
 * Lists the kinds of event an EventEntity can carry, each paired with a lowercase snake_case
 * string in type.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
enum class EventType(val type: String) {
    /**
     * Every type string is distinct, so each one identifies a single constant. Renaming one
     * changes the string that other code receives.
     */
    CUSTOM("custom"),
    SESSION("session"),
    CHANGE_CONTEXT("change_context"),
    CHANGE_PROPERTY("change_property"),
    EXPERIMENT("experiment"),
    ATTRIBUTION("attribution"),
    OFFER_SCREEN("offer_screen"),
    REACTIVATION_SCREEN("reactivation_screen"),
    PURCHASE("purchase"),
    BILLING_VALIDATION("billing_validation"),
    ADS("ads"),
    GDPR_CONSENT("gdpr_consent"),
    PERMISSION("permission"),
    MARKETING("marketing"),
    AUTH("auth"),
    ONBOARDING("onboarding"),
    SCREEN("screen")
}
