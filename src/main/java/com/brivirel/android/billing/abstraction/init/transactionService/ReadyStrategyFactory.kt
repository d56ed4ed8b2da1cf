package com.brivirel.android.billing.abstraction.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient

interface ReadyStrategyFactory {
    /**
     * Builds a ReadyStrategy for the client that reports its outcomes through the given callbacks.
     */
    fun create(
        billingClient: BillingClient,
        onConnected: () -> Unit,
        onDisconnected: () -> Unit,
        onTimeout: () -> Unit,
        onError: (Int) -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        source: String
    ): ReadyStrategy
}
