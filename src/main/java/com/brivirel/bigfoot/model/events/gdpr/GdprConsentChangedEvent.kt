package com.brivirel.bigfoot.model.events.gdpr

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * The user gave or refused consent.
 */
class GdprConsentChangedEvent(status: GdprConsentStatus) : BigFootEvent("gdpr_consent_changed") {

    init {
        putNullableString("status", status.value)
    }
}
