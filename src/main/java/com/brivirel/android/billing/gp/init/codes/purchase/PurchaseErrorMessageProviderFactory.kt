package com.brivirel.android.billing.gp.init.codes.purchase

import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider

internal class PurchaseErrorMessageProviderFactory :
    com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory {
    override fun create(
        code: Int,
        retriesCount: Int,
        errorType: Int
    ): PurchaseErrorMessageProvider {
        // Only the code is used; retriesCount and errorType do not affect the provider.
        return GpPurchaseErrorMessageProvider(code)
    }
}
