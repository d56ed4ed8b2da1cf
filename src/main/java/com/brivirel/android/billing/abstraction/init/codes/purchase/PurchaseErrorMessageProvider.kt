package com.brivirel.android.billing.abstraction.init.codes.purchase

import com.brivirel.android.billing.abstraction.init.createStoreImplementation

/**
 * Picks the message (a string resource id) for a store's error code.
 */
interface PurchaseErrorMessageProvider {
    fun provideLoadSKUDetailsErrorResId(code: Int): Int

    /**
     * Null when the code needs no message, such as a purchase the user cancelled.
     */
    fun providePurchaseErrorResId(code: Int): Int?
}

class PurchaseErrorMessageProviderFactorySearcher {
    fun search(): PurchaseErrorMessageProviderFactory =
        createStoreImplementation("com.brivirel.android.billing.gp.init.codes.purchase.PurchaseErrorMessageProviderFactory")
}
