/*
 * Carries a subscription's own details (trial flag, expiry, status, cancel reason, payload)
 * together with the buy time, order id and sharing type that VerificationData requires.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionVerificationData(
    override val buyTime: Long,
    override val orderId: String,
    val isTrial: Boolean,
    val expirationTime: Long,
    val status: SubscriptionStatus,
    val cancelReason: String?,
    val payload: String?,
    override val sharingType: String?,
) : VerificationData
