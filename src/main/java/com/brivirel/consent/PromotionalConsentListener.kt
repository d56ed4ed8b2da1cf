package com.brivirel.consent

/**
 * Told when the user changes the promotional email or push consent purpose.
 */
interface PromotionalConsentListener {

    fun onPromotionalEmailConsentChanged(isAgreed: Boolean)

    fun onPromotionalPushConsentChanged(isAgreed: Boolean)
}
