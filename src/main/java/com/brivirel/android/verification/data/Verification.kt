/*
 * Declares the fields that every kind of verification shares, so callers can read status,
 * activity, purposes and the nullable details without knowing the concrete class.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
interface Verification {
    val productId: String
    val validationStatus: Status
    val isActive: Boolean
    val billingType: VerificationBillingType
    val purposes: List<VerificationInAppPurpose>
    val paymentProcessor: String
    val data: VerificationData?
    val product: ProductDetails?
}
