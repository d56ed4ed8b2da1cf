/*
 * Names the billing channel: two fixed singletons plus an open Web variant that takes any name.
 */
package com.brivirel.android.verification.data

sealed class VerificationBillingType(private val billingTypeName: String) {

    /**
     * Web is a plain class, so two Web values with the same name are not equal; only Google and
     * Huawei compare by identity.
     */
    val name: String
        get() = billingTypeName

    companion object {
        const val GOOGLE_BILLING_TYPE = "google"
        const val HUAWEI_BILLING_TYPE = "huawei"
    }

    object Google : VerificationBillingType(GOOGLE_BILLING_TYPE)

    object Huawei : VerificationBillingType(HUAWEI_BILLING_TYPE)

    class Web(type: String) : VerificationBillingType(type)
}
