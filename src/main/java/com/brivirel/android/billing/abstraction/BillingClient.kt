/*
 * Declares the store-neutral billing operations: connecting, checking readiness, loading product
 * details, launching and finishing purchases, and querying owned purchases and history. Readiness
 * goes either to an IsReadyListener or to a ReadyStrategy, which also gets a provider of the
 * current attempt count. Owned purchases come from suspend functions or from blocking variants
 * meant for worker threads. Results carry the store's own response codes.
 */
package com.brivirel.android.billing.abstraction

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy

/**
 * A store's billing client as the billing manager and the transaction service see it; each store
 * module implements it.
 */
interface BillingClient {

    val billingType: BillingType

    val billingVersion: String

    fun isReady(isReadyListener: IsReadyListener)

    fun isReady(readyStrategy: ReadyStrategy, attemptCountProvider: () -> Int)

    /**
     * The activity defaults to null; the Google Play ready strategy connects without one.
     */
    fun startConnection(billingClientStateListener: BillingClientStateListener, activity: AppCompatActivity? = null)

    fun endConnection()

    fun queryProductDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener)

    /**
     * @return whether the store's purchase flow started.
     */
    fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean

    fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener)

    /**
     * Reports only the raw store response code, not a full BillingResult.
     */
    fun acknowledgePurchase(purchaseToken: String, acknowledgeResultCodeListener: AcknowledgeResultCodeListener)

    fun isSubscriptionsSupported(): Boolean

    fun queryPurchaseHistoryAsync(skuType: SkuType, listener: PurchaseHistoryResponseListener)

    suspend fun queryPurchases(skuType: SkuType): PurchasesResult

    fun queryPurchasesFromWorkerThread(skuType: SkuType): PurchasesResult

    suspend fun querySubscriptionPurchases(productId: String): PurchasesResult

    fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult

    enum class SkuType {
        INAPP,
        SUBS
    }
}
