package com.brivirel.android.verification.data

/**
 * What the server tells about a verified purchase, whatever its kind.
 */
interface VerificationData {
    val buyTime: Long
    val orderId: String
    val sharingType: String?
}
