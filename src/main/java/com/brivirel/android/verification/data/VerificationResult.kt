/*
 * Pairs an overall status with optional purchase details, and defaults to CANNOT_VERIFY with none.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class VerificationResult(
    val status: Status = Status.CANNOT_VERIFY,
    val purchasesVerification: PurchasesVerification? = null
)
