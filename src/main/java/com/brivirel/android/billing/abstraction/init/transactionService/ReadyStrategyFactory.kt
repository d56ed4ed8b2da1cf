/*
 * Contract for building a ReadyStrategy around a billing client. The caller supplies verification,
 * retry-cancel, purchase-check, attempt-count, scheduling and stop actions as callbacks, plus a
 * tag.
 */
package com.brivirel.android.billing.abstraction.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient

interface ReadyStrategyFactory {
    fun create(
        billingClient: BillingClient,
        updateVerification: () -> Unit,
        cancelCheckRetry: () -> Unit,
        checkPurchases: () -> Unit,
        updateAttemptCount: (Int) -> Unit,
        scheduleNextAttempt: () -> Unit,
        stopPendingValidation: () -> Unit,
        tag: String
    ): ReadyStrategy
}
