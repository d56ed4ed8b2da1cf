/*
 * Describes the result of checking one subscription purchase. It fills every Verification field
 * and adds an offer detail that the interface does not expose.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Payment processor defaults to the Google constant and is not tied to billingType, so a Huawei or
 * Web result keeps "google" unless the caller sets it.
 */
@Keep
data class SubscriptionVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: VerificationBillingType,
    override val purposes: List<VerificationInAppPurpose>,
    override val paymentProcessor: String = VerificationBillingType.GOOGLE_BILLING_TYPE,
    override val data: SubscriptionVerificationData? = null,
    override val product: ProductDetails? = null,
    val offerDetails: SubscriptionOfferDetails? = null,
) : Verification
