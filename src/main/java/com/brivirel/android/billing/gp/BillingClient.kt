/*
 * Wraps the Google Play Billing client behind the app's billing abstraction, turning each abstract
 * call into a Play request and each Play answer back into abstract types. A single Play client,
 * built once per instance, serves every method, and the caller's purchase listener receives
 * updates through it. Callers start a connection first, and isReady then reports whether the Play
 * client is connected. Purchase queries run through one suspending helper whose callback resumes
 * the coroutine, and blocking variants wrap that helper in runBlocking.
 */
package com.brivirel.android.billing.gp

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.ConsumeParams
import com.brivirel.android.billing.abstraction.ConsumeResponseListener
import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.gp.listeners.GpProductDetailsResponseListener
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Implementation of the billing abstraction using Google Play Billing Library.
 */
internal class BillingClient(
    context: Context,
    purchasesUpdatedListener: PurchasesUpdatedListener
) : com.brivirel.android.billing.abstraction.BillingClient {

    /**
     * Pending purchases are enabled, and Play purchase updates reach the caller's listener through
     * a wrapper that converts them to abstract types.
     */
    private val billingClient: com.android.billingclient.api.BillingClient =
        com.android.billingclient.api.BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(com.brivirel.android.billing.gp.listeners.PurchasesUpdatedListener(purchasesUpdatedListener))
            .build()

    /**
     * Fixed to Google for this implementation.
     */
    override val billingType: BillingType
        get() = BillingType.Google

    /**
     * A fixed string literal, not read from the Play library at runtime.
     */
    override val billingVersion: String
        get() = "5.2.1"

    /**
     * Suspends until PurchasesQueryCallback resumes the continuation with the converted result.
     * The product type string comes from toGPString, so SUBS becomes "subs".
     */
    private suspend fun queryPurchasesSuspend(skuType: SkuType): PurchasesResult =
        suspendCancellableCoroutine { continuation ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(skuType.toGPString())
                .build()
            // If the coroutine is cancelled before Play answers, the callback sees an inactive
            // continuation and drops the result.
            billingClient.queryPurchasesAsync(params, PurchasesQueryCallback(continuation, this@BillingClient, skuType))
        }

    /**
     * Reports the Play client's current connection state at once, without trying to connect.
     */
    override fun isReady(isReadyListener: IsReadyListener) {
        if (billingClient.isReady) {
            isReadyListener.onReady()
        } else {
            isReadyListener.onFail()
        }
    }

    /**
     * attemptCountProvider is called only when the client is not ready, so the strategy receives
     * the current attempt count only on the failure path.
     */
    override fun isReady(readyStrategy: ReadyStrategy, attemptCountProvider: () -> Int) {
        if (billingClient.isReady) {
            readyStrategy.onReady()
        } else {
            readyStrategy.onNotReady(attemptCountProvider())
        }
    }

    override fun startConnection(
        billingClientStateListener: BillingClientStateListener,
        activity: AppCompatActivity?
    ) {
        // Connection results come back through a wrapper that forwards them to the abstract state
        // listener.
        billingClient.startConnection(
            com.brivirel.android.billing.gp.listeners.BillingClientStateListener(billingClientStateListener)
        )
    }

    override fun endConnection() {
        billingClient.endConnection()
    }

    override fun queryProductDetailsAsync(
        params: SkuDetailsParams,
        listener: SkuDetailsResponseListener
    ) {
        // Each sku becomes its own Product entry, and all entries share params.skuType. For
        // example, skus ["a", "b"] with SUBS give two products typed "subs", and the results come
        // back through GpProductDetailsResponseListener.
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    params.skusList.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(params.skuType.toGPString())
                            .build()
                    }
                )
                .build(),
            GpProductDetailsResponseListener(listener)
        )
    }

    /**
     * Launches the billing flow for the product from [params].
     *
     * For a subscription the offer token must be set. When an old sku and its purchase token
     * are given, the flow replaces that subscription.
     *
     * @param activity Current activity to launch billing flow.
     * @param params Billing parameters.
     * @return Whether billing started successfully.
     */
    override fun launchBillingFlow(
        activity: AppCompatActivity,
        params: BillingFlowParams
    ): Boolean {
        // We can't start the billing flow without the original product details.
        require(params.productDetails.originalProduct != null) {
            "To start billing flow we should provide original JSON to create SkuDetails"
        }

        // We should provide specific offer token when work with subscriptions.
        require(!params.isSubscription || params.offerToken != null) {
            "To start billing flow for subscription product we should provide specific offer token"
        }

        // The cast works when the details came from ProductDetails.toAbstract, which stores the
        // Play object as originalProduct.
        val productDetailsWrapper = params.productDetails.originalProduct as ProductDetails

        val productDetailsParams = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetailsWrapper)
            // The offer token is set only when present, so in-app products can pass without one.
            params.offerToken?.let { setOfferToken(it) }
        }.build()

        val flowBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
        // A replacement is attached only when both oldSku and purchaseToken are present. Only the
        // old purchase token goes to Play; the oldSku value itself is not sent.
        if (params.oldSku != null) {
            val purchaseToken = params.purchaseToken
            if (purchaseToken != null) {
                val updateParams = com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.newBuilder().apply {
                    setOldPurchaseToken(purchaseToken)
                    // Without a proration mode, none is set and the library's default applies.
                    params.replaceSkusProrationMode?.let { setReplaceProrationMode(it.toGP()) }
                }.build()

                flowBuilder.setSubscriptionUpdateParams(updateParams)
            }
        }

        // Only a response code of exactly 0 returns true. Every other code returns false, and the
        // BillingResult's debug message is not kept.
        val responseCode = billingClient.launchBillingFlow(activity, flowBuilder.build()).responseCode
        return responseCode == 0
    }

    override fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener) {
        // Only the purchase token is taken from the abstract params, and the wrapped listener
        // receives the result.
        billingClient.consumeAsync(
            com.android.billingclient.api.ConsumeParams.newBuilder()
                .setPurchaseToken(consumeParams.purchaseToken)
                .build(),
            com.brivirel.android.billing.gp.listeners.ConsumeResponseListener(consumeResponseListener)
        )
    }

    override fun acknowledgePurchase(
        purchaseToken: String,
        acknowledgeResultCodeListener: AcknowledgeResultCodeListener
    ) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // The raw Play response code goes to the listener unchanged; the debug message is dropped.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            acknowledgeResultCodeListener.onAcknowledgeResultCode(billingResult.responseCode)
        }
    }

    override fun isSubscriptionsSupported(): Boolean {
        // Returns true only when the feature check for "subscriptions" returns response code 0.
        return 0 == billingClient
            .isFeatureSupported("subscriptions")
            .responseCode
    }

    override fun queryPurchaseHistoryAsync(
        skuType: SkuType,
        listener: PurchaseHistoryResponseListener
    ) {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(skuType.toGPString())
            .build()

        // Each history record may list several products and becomes one item per product. A record
        // with products [x, y] gives two items that share one purchase token. A null record list
        // gives an empty list.
        billingClient.queryPurchaseHistoryAsync(params) { billingResult, purchaseHistoryRecordList ->
            listener.onPurchaseHistoryResponse(
                billingResult.toAbstract(),
                purchaseHistoryRecordList?.map(PurchaseHistoryRecord::toAbstract)?.flatten().orEmpty()
            )
        }
    }

    override suspend fun queryPurchases(skuType: SkuType): PurchasesResult {
        return queryPurchasesSuspend(skuType)
    }

    /**
     * runBlocking blocks the calling thread until Play answers, so this belongs off the main
     * thread.
     */
    override fun queryPurchasesFromWorkerThread(skuType: SkuType): PurchasesResult {
        return runBlocking {
            queryPurchasesSuspend(skuType)
        }
    }

    override suspend fun querySubscriptionPurchases(productId: String): PurchasesResult {
        return querySubscriptionPurchasesFromWorkerThread(productId)
    }

    /**
     * Queries every SUBS purchase and then keeps only those whose sku equals productId. The
     * response code and result are copied through unchanged. For example, purchases for "m" and
     * "y" queried with "m" leave one entry.
     */
    override fun querySubscriptionPurchasesFromWorkerThread(productId: String): PurchasesResult {
        return runBlocking { queryPurchasesSuspend(SkuType.SUBS) }.let { purchasesResult ->
            purchasesResult.copy(
                purchasesList = purchasesResult.purchasesList.filter { productId == it.sku }
            ).also {
                logger.d("queried purchase result for $productId is $it")
            }
        }
    }

    /**
     * Each access builds a Timber tree tagged for this client; PurchasesQueryCallback also logs
     * through it.
     */
    internal val logger: Timber.Tree
        get() = Timber.tag("BillingClient (Google)")

    companion object
}
