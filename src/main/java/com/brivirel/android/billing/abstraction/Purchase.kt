package com.brivirel.android.billing.abstraction

/**
 * One product of a store purchase. subscriptionId is for stores that give one; Google Play has none.
 */
data class Purchase(
    val purchaseState: PurchaseState,
    val sku: String,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
    val packageName: String,
    val originalJson: String,
    val orderId: String,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
    val subscriptionId: String?,
    val signature: String,
    val developerPayload: String? = null
) {
    enum class PurchaseState {
        PURCHASED,
        PENDING,
        UNSPECIFIED_STATE
    }
}
