package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * In-app purchase verification result
 *
 * @param data - in-app purchase verification data
 * @param product - in-app product details
 */
@Keep
public data class InAppVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: VerificationBillingType,
    override val purposes: List<VerificationInAppPurpose>,
    override val paymentProcessor: String = "google",
    override val data: InAppVerificationData? = null,
    override val product: ProductDetails? = null
) : Verification
