/*
 * Answers the premium, subscription, trial and product questions from one Verification chosen out
 * of a VerificationResult. The choice is made lazily, once, and only when the overall status is
 * VALID or CANNOT_VERIFY. Subscriptions are searched before in-app purchases, and every property
 * reads that one cached choice.
 */
package com.brivirel.android.verification.interpreter

import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

class DefaultVerificationResultInterpreter constructor(verificationResult: VerificationResult) :
    VerificationResultInterpreter(verificationResult) {

    /**
     * Stays null for any other overall status, so isPremium is then false no matter what the
     * purchase lists hold.
     */
    private val verification: Verification? by lazy {
        if (verificationResult.status == Status.VALID || verificationResult.status == Status.CANNOT_VERIFY) {
            findVerification(verificationResult)
        } else {
            null
        }
    }

    private fun findVerification(verificationResult: VerificationResult): Verification? {
        return verificationResult.purchasesVerification?.subscriptions?.firstOrNull { it.isActiveVerification() }
            ?: verificationResult.purchasesVerification?.inapps?.firstOrNull { it.isActiveVerification() }
    }

    private fun Verification.isActiveVerification(): Boolean {
        // Since && binds tighter than ||, a CANNOT_VERIFY entry counts as active even when
        // isActive is false.
        return validationStatus == Status.VALID && isActive || validationStatus == Status.CANNOT_VERIFY
    }

    override val isPremium: Boolean
        get() {
            return verification != null
        }

    override val isSubscription: Boolean
        get() = verification is SubscriptionVerification

    override val isTrial: Boolean
        get() = (verification as? SubscriptionVerification)?.data?.isTrial == true

    override fun productId(): String? {
        return verification?.productId
    }
}
