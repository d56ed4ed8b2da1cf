/*
 * Describes sellable products in two kinds: one-time products with a single price, and
 * subscriptions made of offers. Each offer is identified by its token, base plan and optional
 * offer id, carries tags, and lists pricing phases with price, period and cycle count.
 */
package com.brivirel.android.billing

import com.brivirel.android.verification.data.Period

sealed class ProductInfo(val id: String) {
    class OneTimeProductInfo(
        id: String,
        val price: Double,
        val localizedPrice: String,
        val currency: String
    ) : ProductInfo(id)

    class SubscriptionProductInfo(
        id: String,
        val offers: List<SubscriptionOffer>
    ) : ProductInfo(id) {

        data class SubscriptionOffer(
            val offerToken: String,
            val basePlanId: String,
            val offerId: String?,
            val tags: List<String>,
            val phases: List<SubscriptionPhase>,
        )

        data class SubscriptionPhase(
            val price: Double,
            val localizedPrice: String,
            val currency: String,
            val period: Period,
            val cycleCount: Int
        )
    }
}
