/*
 * Builds Google Play's ReadyStrategy from callbacks the transaction service supplies. The strategy
 * holds nothing beyond those callbacks, the client and the log tag. Each path ends either by
 * cancelling the retry and running a check or verification update, or by scheduling the next
 * attempt. Logging goes through Timber under the given tag.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory
import timber.log.Timber

/**
 * Found by name through ReadyStrategyFactoryBuilder.
 *
 * A connected client means the service is still busy with a check, so that check is asked to run
 * again. Otherwise the client connects first: a connection starts the check, a failure schedules the
 * next attempt.
 */
internal class GooglePlayReadyStrategyFactory : ReadyStrategyFactory {
    override fun create(
        billingClient: BillingClient,
        updateVerification: () -> Unit,
        cancelCheckRetry: () -> Unit,
        checkPurchases: () -> Unit,
        updateAttemptCount: (Int) -> Unit,
        scheduleNextAttempt: () -> Unit,
        stopPendingValidation: () -> Unit,
        tag: String
    ): ReadyStrategy = object : ReadyStrategy {

        override fun onReady() {
            Timber.tag(tag).d("Billing client is connected")
            // Cancels the scheduled retry because the client is already connected.
            cancelCheckRetry()
            updateVerification()
        }

        override fun onNotReady(attempt: Int) {
            // Records this attempt number before reconnecting.
            updateAttemptCount(attempt)
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Timber.tag(tag).d("Billing setup finished with code ${billingResult.responseCode}")
                    // Compares against Play's OK code directly rather than through a
                    // ResponseCodeDefiner.
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        cancelCheckRetry()
                        checkPurchases()
                    } else {
                        scheduleNextAttempt()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Timber.tag(tag).d("Billing service disconnected")
                    // Stops pending validation before the retry is scheduled.
                    stopPendingValidation()
                    scheduleNextAttempt()
                }
            }, null)
        }
    }
}
