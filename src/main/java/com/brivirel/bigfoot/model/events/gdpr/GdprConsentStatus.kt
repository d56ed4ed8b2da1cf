/*
 * Consent answer whose value the consent-changed event sends as its status.
 */
package com.brivirel.bigfoot.model.events.gdpr

enum class GdprConsentStatus(val value: String) {
    GRANTED("granted"),
    DENIED("denied")
}
