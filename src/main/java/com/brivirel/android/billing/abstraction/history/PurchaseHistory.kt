package com.brivirel.android.billing.abstraction.history

import com.brivirel.android.billing.abstraction.BillingResult

/**
 * The newest purchase of a product, as the store's history keeps it.
 */
data class PurchaseHistoryItem(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val originalJson: String,
    val developerPayload: String? = null
)

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, history: List<PurchaseHistoryItem>)
}
