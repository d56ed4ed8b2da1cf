/*
 * Result of loading products, with subscriptions and one-time products kept apart.
 */
package com.brivirel.android.billing

data class ProductsSet(
    val subscriptions: List<ProductInfo.SubscriptionProductInfo>,
    val inapps: List<ProductInfo.OneTimeProductInfo>
)
