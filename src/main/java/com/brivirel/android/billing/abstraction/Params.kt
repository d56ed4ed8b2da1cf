package com.brivirel.android.billing.abstraction

/**
 * responseCode is the store's own code; a ResponseCodeDefiner tells which one is OK.
 */
data class BillingResult(val responseCode: Int, val debugMessage: String)

/**
 * A subscription needs its offer token. oldSku with purchaseToken replaces that subscription.
 */
data class BillingFlowParams(
    val productDetails: ProductDetails,
    val offerToken: String?,
    val oldSku: String?,
    val purchaseToken: String?,
    val replaceSkusProrationMode: ProrationMode?,
    val isSubscription: Boolean
)

data class ConsumeParams(val purchaseToken: String)

data class SkuDetailsParams(val skuType: BillingClient.SkuType, val skusList: List<String>)

data class PurchasesResult(
    val responseCode: Int,
    val result: BillingResult,
    val purchasesList: List<Purchase>
)

enum class ProrationMode {
    IMMEDIATE_WITH_TIME_PRORATION,
    IMMEDIATE_AND_CHARGE_PRORATED_PRICE,
    IMMEDIATE_WITHOUT_PRORATION,
    DEFERRED,
    IMMEDIATE_AND_CHARGE_FULL_PRICE
}
