/*
 * Stands in for the store (the Play Store app, which these machines lack) behind the billing abstraction:
 * a BillingClient and its BillingClientFactory, which BillingClientFactorySearcher picks when the system
 * property brivirel.billing.factory names LocalStoreFactory (LocalServer.pointHosts() sets it). Own code,
 * written from the abstraction's callers (the billing manager and the transaction service).
 *
 * It answers with Play's response codes, which the Google Play code definer, ready strategy and error
 * messages read: it connects, and answers product details for the ids asked from the sample file that
 * the local server serves at brivirel.server.store (stubs/server/store/products.json: each product a
 * subscription with its base plan and, where the file gives a trial period, a free-trial offer on it).
 * It holds no purchase, and answers every purchase flow unpaid (BILLING_UNAVAILABLE: the store takes no
 * payment here). Only test code extends it with purchases of its own (com.brivirel.testing.TestStore).
 */
package com.brivirel.server

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ConsumeParams
import com.brivirel.android.billing.abstraction.ConsumeResponseListener
import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase.RecurrenceMode
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.verification.data.Period
import org.json.JSONObject
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

class LocalStoreFactory : BillingClientFactory {
    override fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient =
        LocalStore(purchasesUpdatedListener)
}

open class LocalStore(private val purchasesUpdatedListener: PurchasesUpdatedListener) : BillingClient {

    private val main = Handler(Looper.getMainLooper())
    private var connected = false

    override val billingType = BillingType.Google
    override val billingVersion = "local"

    override fun isReady(isReadyListener: IsReadyListener) =
        if (connected) isReadyListener.onReady() else isReadyListener.onFail()

    override fun isReady(readyStrategy: ReadyStrategy, attemptCountProvider: () -> Int) =
        if (connected) readyStrategy.onReady() else readyStrategy.onNotReady(attemptCountProvider())

    override fun startConnection(billingClientStateListener: BillingClientStateListener, activity: AppCompatActivity?) {
        // Like a store's service, it answers later, on the main thread.
        main.post {
            connected = true
            billingClientStateListener.onBillingSetupFinished(BillingResult(OK, ""))
        }
    }

    override fun endConnection() {
        connected = false
    }

    override fun queryProductDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        thread {
            try {
                val products = JSONObject(URL(System.getProperty("brivirel.server.store")).readText()).getJSONArray("products")
                val details = (0 until products.length()).map { products.getJSONObject(it) }
                    .filter { params.skuType == SkuType.SUBS && it.getString("sku") in params.skusList }
                    .map { subscription(it) }
                listener.onSkuDetailsResponse(BillingResult(OK, ""), details)
            } catch (e: IOException) {
                listener.onSkuDetailsResponse(BillingResult(SERVICE_UNAVAILABLE, e.toString()), null)
            }
        }
    }

    override fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean {
        main.post {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BILLING_UNAVAILABLE, "The store takes no payment here"), emptyList())
        }
        return true
    }

    override fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener) =
        consumeResponseListener.onConsumeResponse(BillingResult(ITEM_NOT_OWNED, ""), consumeParams.purchaseToken)

    override fun acknowledgePurchase(purchaseToken: String, acknowledgeResultCodeListener: AcknowledgeResultCodeListener) =
        acknowledgeResultCodeListener.onAcknowledgeResultCode(ITEM_NOT_OWNED)

    override fun isSubscriptionsSupported() = true

    override fun queryPurchaseHistoryAsync(skuType: SkuType, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(BillingResult(OK, ""), emptyList())

    override suspend fun queryPurchases(skuType: SkuType) = queryPurchasesFromWorkerThread(skuType)

    override fun queryPurchasesFromWorkerThread(skuType: SkuType) = PurchasesResult(OK, BillingResult(OK, ""), emptyList())

    override suspend fun querySubscriptionPurchases(productId: String) = querySubscriptionPurchasesFromWorkerThread(productId)

    override fun querySubscriptionPurchasesFromWorkerThread(productId: String) =
        PurchasesResult(OK, BillingResult(OK, ""), emptyList())

    /**
     * The base plan at the file's price and period, and with a trial period a free-trial offer on it.
     */
    private fun subscription(product: JSONObject): ProductDetails {
        val sku = product.getString("sku")
        val basePlanId = product.getString("basePlan")
        val plan = SubscriptionPricingPhase(product.getLong("priceMicros"), product.getString("currency"),
            product.getString("price"), Period(product.getString("period")), 0, RecurrenceMode.INFINITE_RECURRING)
        val basePlan = SubscriptionProductOffer("$sku:$basePlanId", basePlanId, null, listOf(plan), emptyList())
        val trial = product.optString("trial").takeIf { it.isNotEmpty() }?.let {
            val free = SubscriptionPricingPhase(0, plan.currencyCode, "Free", Period(it), 1, RecurrenceMode.FINITE_RECURRING)
            SubscriptionProductOffer("$sku:$basePlanId:trial", basePlanId, "trial", listOf(free, plan), listOf("trial"))
        }
        return ProductDetails(sku, SkuType.SUBS, listOfNotNull(basePlan, trial), null, null)
    }

    private companion object {
        // Play's response codes (BillingClient.BillingResponseCode).
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }
}
