/*
 * Maps Play response codes to the three string resource ids it is given. For example,
 * SERVICE_TIMEOUT yields the network message from both methods.
 */
package com.brivirel.android.billing.gp.init.codes.purchase

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider

/**
 * Connection problems get the network message, an owned product its own one, and the rest the
 * common message.
 */
internal class GpPurchaseErrorMessageProvider(
    private val commonErrorResId: Int,
    private val networkErrorResId: Int,
    private val alreadyBoughtErrorResId: Int
) : PurchaseErrorMessageProvider {

    private fun isNetworkError(code: Int) = when (code) {
        BillingResponseCode.SERVICE_TIMEOUT,
        BillingResponseCode.SERVICE_DISCONNECTED,
        BillingResponseCode.SERVICE_UNAVAILABLE -> true
        else -> false
    }

    /**
     * Never returns null and has no owned-product case, so USER_CANCELED or ITEM_ALREADY_OWNED get
     * the common message here.
     */
    override fun provideLoadSKUDetailsErrorResId(code: Int): Int =
        if (isNetworkError(code)) networkErrorResId else commonErrorResId

    override fun providePurchaseErrorResId(code: Int): Int? = when {
        // Checked first, so a cancelled purchase shows nothing.
        code == BillingResponseCode.USER_CANCELED -> null
        code == BillingResponseCode.ITEM_ALREADY_OWNED -> alreadyBoughtErrorResId
        // Reached only after the cancel and owned checks have failed.
        isNetworkError(code) -> networkErrorResId
        else -> commonErrorResId
    }
}
