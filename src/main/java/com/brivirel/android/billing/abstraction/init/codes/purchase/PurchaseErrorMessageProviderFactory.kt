package com.brivirel.android.billing.abstraction.init.codes.purchase

interface PurchaseErrorMessageProviderFactory {
    /**
     * Returns a message provider that answers with the given string resources.
     */
    fun create(commonErrorResId: Int, networkErrorResId: Int, alreadyBoughtErrorResId: Int): PurchaseErrorMessageProvider
}
