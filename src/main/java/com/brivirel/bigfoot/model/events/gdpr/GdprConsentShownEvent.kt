package com.brivirel.bigfoot.model.events.gdpr

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * The consent dialog was shown.
 */
class GdprConsentShownEvent : BigFootEvent("gdpr_consent_shown")
