/*
 * Picks the purchase verification to track: the newest subscription whose status is VALID or
 * CANNOT_VERIFY, otherwise the newest such in-app, otherwise null. Both lists are sorted with a
 * buy-time comparator that places later times first.
 */
package com.brivirel.android.verification.analytics

import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

open class DefaultVerificationToTrackSelector : VerificationToTrackSelector {

    /**
     * Ignores previousProductId, so the choice depends only on the verification result.
     */
    override fun selectPurchaseVerification(
        previousProductId: String?,
        verificationResult: VerificationResult
    ): Verification? {
        return selectValidVerification(verificationResult)
    }

    private fun selectValidVerification(verificationResult: VerificationResult): Verification? {
        // Subscriptions take priority: a match here returns before in-apps are checked, and a null
        // purchasesVerification or list skips this step.
        verificationResult.purchasesVerification?.subscriptions
            ?.sortedWith(BuyTimeComparator)
            ?.firstOrNull {
                it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY
            }
            ?.let { return it }
        verificationResult.purchasesVerification?.inapps
            ?.sortedWith(BuyTimeComparator)
            ?.firstOrNull {
                it.validationStatus == Status.VALID || it.validationStatus == Status.CANNOT_VERIFY
            }
            ?.let { return it }

        return null
    }

    // Orders verifications by buy time, newest first
    private object BuyTimeComparator : Comparator<Verification> {
        override fun compare(first: Verification, second: Verification): Int {
            return compareByBuyTime(first, second)
        }

        private fun compareByBuyTime(first: Verification, second: Verification): Int {
            val firstData = first.data
            val secondData = second.data
            // An entry without data compares as equal to any other, so buy time cannot rank it.
            return if (firstData == null || secondData == null || firstData.buyTime == secondData.buyTime) {
                0
            } else if (firstData.buyTime < secondData.buyTime) {
                1
            } else {
                -1
            }
        }
    }
}
