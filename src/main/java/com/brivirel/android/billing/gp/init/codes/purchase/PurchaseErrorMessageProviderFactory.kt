/*
 * Google Play implementation of the message-provider factory that builds a new
 * GpPurchaseErrorMessageProvider on each call.
 */
package com.brivirel.android.billing.gp.init.codes.purchase

import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider

internal class PurchaseErrorMessageProviderFactory :
    com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory {
    override fun create(
        commonErrorResId: Int,
        networkErrorResId: Int,
        alreadyBoughtErrorResId: Int
    ): PurchaseErrorMessageProvider {
        // Resource ids pass through unchanged in this order: common, network, already bought.
        return GpPurchaseErrorMessageProvider(commonErrorResId, networkErrorResId, alreadyBoughtErrorResId)
    }
}
