package com.brivirel.android.billing.abstraction.init.transactionService

import com.brivirel.android.billing.abstraction.init.createStoreImplementation

/**
 * What the transaction service does once it knows whether the billing client is connected.
 */
interface ReadyStrategy {
    fun onReady()

    fun onNotReady(attempt: Int)
}

class ReadyStrategyFactoryBuilder {
    fun build(): ReadyStrategyFactory =
        createStoreImplementation("com.brivirel.android.billing.gp.init.transactionService.GooglePlayReadyStrategyFactory")
}
