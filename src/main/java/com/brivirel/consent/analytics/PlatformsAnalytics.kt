/*
 * Reports to BigFoot as GDPR events each time the consent dialogue is shown and each time consent
 * changes. Every event is tagged with the same fixed source.
 */
package com.brivirel.consent.analytics

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentShownEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus

internal class PlatformsAnalytics {

    /**
     * Attached to every event through withSource.
     */
    private val source = "com.brivirel.platforms.consent:2.68.4"

    /**
     * true maps to GRANTED and false maps to DENIED.
     */
    private fun Boolean.toGdprStatus(): GdprConsentStatus =
        if (this) GdprConsentStatus.GRANTED else GdprConsentStatus.DENIED

    fun consentShown() {
        BigFoot.logEvent(GdprConsentShownEvent().withSource(source))
    }

    fun consentStatusChanged(status: Boolean) {
        BigFoot.logEvent(GdprConsentChangedEvent(status.toGdprStatus()).withSource(source))
    }
}
