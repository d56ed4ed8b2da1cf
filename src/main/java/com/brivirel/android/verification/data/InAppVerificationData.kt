package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * In-app purchase verification data
 *
 * @param orderId - id of the order
 * @param sharingType - type of sharing
 * @param payload - developer specified payload of the purchase
 */
@Keep
public data class InAppVerificationData(
    override val buyTime: Long,
    override val orderId: String,
    val payload: String?,
    override val sharingType: String?
) : VerificationData
