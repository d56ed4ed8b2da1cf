/*
 * A PurchaseInfo that also keeps the ProductDetails and the chosen offer token, with productId
 * taken from the details' sku. Its extension properties read the period and display price of the
 * first pricing phase of the offer matching that token, so for a trial offer they report the trial
 * phase. A null token means a one-time product.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.ProductDetails

class ProductDetailsPurchaseInfo(
    val skuDetails: ProductDetails,
    val offerToken: String?,
    screenId: String,
    source: String,
    productName: String?,
    isSubscription: Boolean,
    extras: Map<String, String>?
) : PurchaseInfo(
    productId = skuDetails.sku,
    screenId = screenId,
    source = source,
    productName = productName,
    isSubscription = isSubscription,
    extras = extras
)

/**
 * Returns an empty string for one-time products, and null when no offer matches the token or the
 * offer has no phases.
 */
val ProductDetailsPurchaseInfo.actualPeriod: String?
    get() = if (offerToken != null) {
        skuDetails.subscriptionOffers
            .firstOrNull { it.offerToken == offerToken }
            ?.pricingPhases
            ?.firstOrNull()?.billingPeriod?.string
    } else {
        ""
    }

/**
 * Returns null when no offer matches the token or the one-time offer is absent.
 */
val ProductDetailsPurchaseInfo.actualPrice: String?
    get() = if (offerToken != null) {
        skuDetails.subscriptionOffers
            .firstOrNull { it.offerToken == offerToken }
            ?.pricingPhases?.firstOrNull()?.formattedPrice
    } else {
        skuDetails.oneTimePurchaseOffer?.formattedPrice
    }
