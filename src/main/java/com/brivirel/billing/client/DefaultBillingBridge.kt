/*
 * Adapts a BillingManager to the app's BillingBridge interface. init creates the manager, bound to
 * this bridge as its listener and to an offer proxy. The suspend methods then query product
 * details and convert them, or launch purchases, while the manager's callbacks are relayed to an
 * optional BillingListener. init must run first: before it and after destroy the manager is null,
 * so getProducts returns an empty set and purchase fails during product lookup. The listener is
 * separate from the manager and can be set or cleared at any time.
 */
package com.brivirel.billing.client

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.AppContext
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.billing.BillingContext
import com.brivirel.android.billing.BillingListener
import com.brivirel.android.billing.ProductInfo
import com.brivirel.android.billing.ProductsSet
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.billing.client.billing.OperationInfo
import com.brivirel.billing.client.billing.ProductDetailsPurchaseInfo
import com.brivirel.billing.client.billing.Products
import com.brivirel.billing.client.billing.SubscriptionDetails
import org.json.JSONException

class DefaultBillingBridge : BillingBridge, BillingManager.Listener {

    /**
     * Every use goes through ?., so a null manager turns calls into no-ops or empty results
     * instead of crashes.
     */
    private var billingManager: BillingManager? = null
    private var listener: BillingListener? = null

    @Throws(JSONException::class)
    override fun init(context: BillingContext) {
        // The offer proxy always uses the default screen type, with the source and extras taken
        // from the billing context.
        billingManager = BillingManager(AppContext.app, this)
            .withContext(OfferProxyWrapper(OfferScreenType.DEFAULT, context.source, context.context))
    }

    /**
     * Clears the listener, unregisters this bridge from the manager, then releases and drops the
     * manager, which returns the bridge to its state before init.
     */
    override fun destroy() {
        listener = null
        billingManager?.removeListener(this)
        billingManager?.release()
        billingManager = null
    }

    override suspend fun getProducts(
        subscriptions: List<String>,
        inApps: List<String>,
        context: BillingContext
    ): ProductsSet {
        // One manager call covers both product kinds. Subscriptions keep every offer together with
        // its pricing phases. In-app details that have no one-time offer are filtered out first,
        // and that filter is what makes the later !! hold. For example, three in-app details where
        // one lacks an offer give two OneTimeProductInfo entries. A null result gives two empty
        // lists.
        return billingManager?.getProductDetails(
            products = Products(subscriptions, inApps),
            info = OperationInfo(
                screenId = context.screenId,
                source = context.source,
                extras = context.context
            )
        )
            ?.let { productDetails ->
                ProductsSet(
                    subscriptions = productDetails.subscriptionsDetails
                        .map(SubscriptionDetails::skuDetails)
                        .map { details ->
                            ProductInfo.SubscriptionProductInfo(
                                id = details.sku,
                                offers = details.subscriptionOffers.map { offer ->
                                    ProductInfo.SubscriptionProductInfo.SubscriptionOffer(
                                        offerToken = offer.offerToken,
                                        basePlanId = offer.basePlanId,
                                        offerId = offer.offerId,
                                        tags = offer.offerTags,
                                        phases = offer.pricingPhases.map { phase ->
                                            ProductInfo.SubscriptionProductInfo.SubscriptionPhase(
                                                price = phase.priceAmount,
                                                localizedPrice = phase.formattedPrice,
                                                currency = phase.currencyCode,
                                                period = phase.billingPeriod,
                                                cycleCount = phase.billingCycleCount
                                            )
                                        }
                                    )
                                }
                            )
                        },
                    inapps = productDetails.inAppProductsDetails
                        .filter { it.oneTimePurchaseOffer != null }
                        .map { details ->
                            ProductInfo.OneTimeProductInfo(
                                id = details.sku,
                                price = details.oneTimePurchaseOffer!!.priceAmount,
                                localizedPrice = details.oneTimePurchaseOffer!!.formattedPrice,
                                currency = details.oneTimePurchaseOffer!!.currencyCode
                            )
                        }
                )
            }
            ?: ProductsSet(emptyList(), emptyList())
    }

    /**
     * isSubscription is only forwarded; whether a non-null offer token is present is what decides
     * the subscription lookup.
     */
    @Throws(LoadSkuDetailsException::class)
    override suspend fun purchase(
        activity: AppCompatActivity,
        product: String,
        offerToken: String?,
        isSubscription: Boolean,
        context: BillingContext
    ) {
        val operationInfo = OperationInfo(
            screenId = context.screenId,
            source = context.source,
            extras = context.context
        )
        // Subscriptions are looked up only when an offer token is given; otherwise, or when not found, fall back to in-app products
        val skuDetails = offerToken
            ?.let {
                // Only the first subscription match is used. If there is none, the lookup falls
                // through to in-app products, so product "a" with a token but no subscription "a"
                // is tried as an in-app. If both miss, error() throws an IllegalStateException
                // naming the product.
                billingManager
                    ?.getSubscriptionDetails(
                        productIds = listOf(product),
                        info = operationInfo
                    )
                    ?.firstOrNull()
                    ?.skuDetails
            }
            ?: billingManager
                ?.getInAppDetails(
                    productIds = listOf(product),
                    info = operationInfo
                )
                ?.firstOrNull()
            ?: error("Unable to load product with id: $product")

        // If the manager was released while the lookup was suspended, this call does nothing.
        billingManager?.purchase(
            activity = activity,
            productDetailsPurchaseInfo = ProductDetailsPurchaseInfo(
                skuDetails = skuDetails,
                offerToken = offerToken,
                screenId = context.screenId,
                source = context.source,
                productName = null,
                isSubscription = isSubscription,
                extras = context.context
            )
        )
    }

    override fun setListener(listener: BillingListener) {
        // Only one listener is held, and a new one replaces the old.
        this.listener = listener
    }

    override fun removeListener() {
        listener = null
    }

    /**
     * Each callback reaches the listener only if one is set; otherwise it is dropped.
     */
    override fun onInitialized() {
        listener?.onInitialized()
    }

    override fun onProductPurchased(purchase: Purchase, isSubscription: Boolean) {
        // The listener receives only the sku; the Purchase object and the subscription flag are
        // not passed on.
        listener?.onProductPurchased(purchase.sku)
    }

    override fun onPurchaseError(errorCode: Int, throwable: Throwable?) {
        listener?.onPurchaseError(errorCode, throwable)
    }
}
