package com.brivirel.android.billing.abstraction.init.codes.purchase

interface PurchaseErrorMessageProviderFactory {
    /**
     * Returns a message provider for a response code, retry count and error type.
     */
    fun create(code: Int, retriesCount: Int, errorType: Int): PurchaseErrorMessageProvider
}
