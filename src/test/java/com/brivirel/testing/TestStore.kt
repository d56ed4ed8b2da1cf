/*
 * Gives tests a billing backend with fixed answers. install swaps the transaction manager's client
 * factory, through reflection, for one that builds an inner store over the given products and
 * owned purchases. The store's own overrides call their listeners on the calling thread, so
 * answers land before the call returns; connection handling is inherited from LocalStore, which
 * posts it to the main looper. subscription builds product details with a yearly base plan and an
 * optional free trial for tests to pass in.
 */
package com.brivirel.testing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ConsumeParams
import com.brivirel.android.billing.abstraction.ConsumeResponseListener
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerSearcher
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.verification.data.Period
import com.brivirel.server.LocalStore

/**
 * A store that lives among the tests alone: the store stand-in, which here sells [products], owns the subscriptions
 * [owned], and answers every purchase flow with [purchaseAnswer] (Play's code; 1, the user cancelled, by default: unpaid).
 */
class TestStore(
    private val products: List<ProductDetails>,
    private val owned: List<Purchase> = emptyList(),
    private val purchaseAnswer: Int = 1
) {

    /**
     * Response code 0 with an empty message, the success result shared by the overridden answers.
     */
    private val ok = BillingResult(0, "")

    /**
     * The billing manager and the transaction service get this store from the transaction manager.
     */
    fun install() {
        // The response code definer is set before the factory is replaced. A client created before
        // install keeps whatever factory built it.
        TransactionManager.responseCodeDefiner = ResponseCodeDefinerSearcher().search()
        // The field is private, so reflection opens it and sets it on the TransactionManager
        // object itself.
        TransactionManager::class.java.getDeclaredField("billingClientFactory").apply { isAccessible = true }
            .set(TransactionManager, object : BillingClientFactory {
                override fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient =
                    Store(purchasesUpdatedListener)
            })
    }

    private inner class Store(private val updates: PurchasesUpdatedListener) : LocalStore(updates) {

        /**
         * Keeps products whose type matches the request and whose sku was asked for. For example,
         * asking SUBS for [a] when the store holds a and b yields only a, and nothing matching
         * yields an empty list.
         */
        override fun queryProductDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(ok, products.filter { it.type == params.skuType && it.sku in params.skusList })

        /**
         * Reports purchaseAnswer at once with no purchases, before returning true. With the
         * default 1, the listener hears a cancellation on the calling thread.
         */
        override fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean {
            updates.onPurchasesUpdated(BillingResult(purchaseAnswer, "test store"), emptyList())
            return true
        }

        /**
         * Consuming always succeeds and echoes the purchase token back; acknowledging likewise
         * always answers 0.
         */
        override fun consumeAsync(consumeParams: ConsumeParams, consumeResponseListener: ConsumeResponseListener) =
            consumeResponseListener.onConsumeResponse(ok, consumeParams.purchaseToken)

        override fun acknowledgePurchase(purchaseToken: String, acknowledgeResultCodeListener: AcknowledgeResultCodeListener) =
            acknowledgeResultCodeListener.onAcknowledgeResultCode(0)

        /**
         * Only subscription queries see the owned purchases; any other sku type gets an empty
         * list.
         */
        override fun queryPurchasesFromWorkerThread(skuType: SkuType) =
            PurchasesResult(0, ok, if (skuType == SkuType.SUBS) owned else emptyList())

        /**
         * Filters owned by sku, so a product id with no purchase gives an empty result with code
         * 0, not an error.
         */
        override fun querySubscriptionPurchasesFromWorkerThread(productId: String) =
            PurchasesResult(0, ok, owned.filter { it.sku == productId })
    }

    companion object {
        /**
         * A subscription with a yearly base plan at [formattedPrice] and, with [trialDays], a free-trial offer.
         */
        fun subscription(sku: String, formattedPrice: String, micros: Long, trialDays: Int? = null): ProductDetails {
            // The base phase carries the price in micros and the formatted price, with currency
            // fixed to USD, a one-year period and infinite recurrence.
            val yearly = SubscriptionPricingPhase(micros, "USD", formattedPrice, Period("P1Y"), 0,
                SubscriptionPricingPhase.RecurrenceMode.INFINITE_RECURRING)
            val basePlan = SubscriptionProductOffer("base-token", "yearly", null, listOf(yearly), emptyList())
            val trial = trialDays?.let {
                // The trial phase costs 0 over trialDays days, so trialDays 7 gives the period
                // P7D, and it recurs a finite number of times.
                val free = SubscriptionPricingPhase(0, "USD", "Free", Period("P${it}D"), 1,
                    SubscriptionPricingPhase.RecurrenceMode.FINITE_RECURRING)
                // The free phase comes before the yearly one in the trial offer, so the trial ends
                // on the base plan's price.
                SubscriptionProductOffer("trial-token", "yearly", "trial", listOf(free, yearly), emptyList())
            }
            // listOfNotNull drops the trial when trialDays is null, leaving only the base plan
            // offer.
            return ProductDetails(sku, SkuType.SUBS, listOfNotNull(basePlan, trial), null, null)
        }
    }
}
