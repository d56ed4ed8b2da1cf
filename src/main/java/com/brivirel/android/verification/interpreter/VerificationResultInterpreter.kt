/*
 * Declares the premium, subscription, trial and product-id questions that subclasses answer from
 * the VerificationResult held in verificationResult.
 */
package com.brivirel.android.verification.interpreter

import com.brivirel.android.verification.data.VerificationResult

abstract class VerificationResultInterpreter constructor(val verificationResult: VerificationResult) {

    abstract val isPremium: Boolean

    abstract val isSubscription: Boolean

    abstract val isTrial: Boolean

    abstract fun productId(): String?

}
