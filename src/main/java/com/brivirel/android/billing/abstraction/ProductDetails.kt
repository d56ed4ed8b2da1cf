package com.brivirel.android.billing.abstraction

/**
 * A store product. A subscription has its offers, a one-time product its purchase offer.
 * originalProduct is the store's own object, which the store module needs to launch a purchase.
 */
data class ProductDetails(
    val sku: String,
    val type: BillingClient.SkuType,
    val subscriptionOffers: List<SubscriptionProductOffer>,
    val oneTimePurchaseOffer: OneTimePurchaseOffer?,
    val originalProduct: Any?
) {
    val isSubscription: Boolean
        get() = type == BillingClient.SkuType.SUBS
}

/**
 * The first offer beyond a base plan (one with an offer id, such as a free trial), or null.
 */
fun ProductDetails.firstOffer(): SubscriptionProductOffer? =
    subscriptionOffers.firstOrNull { it.offerId != null }

/**
 * The first base plan (an offer without an offer id), or null.
 */
fun ProductDetails.firstBasePlanOrNull(): SubscriptionProductOffer? =
    subscriptionOffers.firstOrNull { it.offerId == null }

fun ProductDetails.firstBasePlan(): SubscriptionProductOffer? = firstBasePlanOrNull()
