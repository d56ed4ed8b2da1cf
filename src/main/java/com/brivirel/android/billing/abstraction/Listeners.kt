/*
 * Callbacks through which a store module reports back to the abstraction. Each carries the store's
 * raw BillingResult or response code rather than a judged outcome, and ResponseCodeDefiner decides
 * which codes mean success.
 */
package com.brivirel.android.billing.abstraction

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

interface IsReadyListener {
    fun onReady()

    fun onFail()
}

interface AcknowledgeResultCodeListener {
    fun onAcknowledgeResultCode(responseCode: Int)
}

interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>)
}

interface SkuDetailsResponseListener {
    /**
     * The list is null when the store gave none.
     */
    fun onSkuDetailsResponse(result: BillingResult, skuDetailsList: List<ProductDetails>?)
}
