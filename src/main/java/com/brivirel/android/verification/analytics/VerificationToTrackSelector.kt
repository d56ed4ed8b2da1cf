/*
 * Chooses which one verification from a result to track, given an optional previous product id, or
 * null.
 */
package com.brivirel.android.verification.analytics

import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

interface VerificationToTrackSelector {

    fun selectPurchaseVerification(
        previousProductId: String?,
        verificationResult: VerificationResult
    ): Verification?
}
