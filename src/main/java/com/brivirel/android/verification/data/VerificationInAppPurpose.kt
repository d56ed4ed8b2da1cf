/*
 * Lists what a purchase unlocks: two fixed purposes and a Custom one that takes any name.
 */
package com.brivirel.android.verification.data

sealed class VerificationInAppPurpose(private val purposeName: String) {

    val name: String
        get() = purposeName

    companion object {
        const val PREMIUM_PURPOSE = "premium"
        const val REMOVE_ADS_PURPOSE = "remove_ads"
    }

    object Premium : VerificationInAppPurpose(PREMIUM_PURPOSE)

    object RemoveAds : VerificationInAppPurpose(REMOVE_ADS_PURPOSE)

    /**
     * Custom("premium") has the same name as Premium but is never equal to it, because comparison
     * is by reference.
     */
    class Custom(name: String) : VerificationInAppPurpose(name)
}
