package com.brivirel.android.transaction.manager.model

import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType

/**
 * The purchases made on a web billing system, when the app has handed some over.
 */
internal class WebClient {

    private val webPurchases get() = TransactionManagerCore.webPurchases

    fun isAvailable(): Boolean = webPurchases != null

    fun billingType(): BillingType? = webPurchases?.let { BillingType.Web(it.system) }

    /**
     * Each web product is a subscription whose token is its product id.
     */
    fun loadPurchases(): List<PurchaseData> {
        val web = webPurchases ?: return emptyList()
        return web.purchases.map {
            PurchaseData(
                type = PurchaseType.SUBSCRIPTION,
                purchaseToken = it,
                orderId = null,
                productId = it,
                bundleId = web.apiKey,
                developerPayload = null,
                sdkVersion = null,
                existOnGoogle = true,
                billingType = BillingType.Web(web.system),
                purposes = emptyList(),
                subscriptionId = null
            )
        }
    }
}
