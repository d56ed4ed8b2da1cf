/*
 * Pairs the details of a subscription product with a flag saying whether it was purchased before.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.ProductDetails

class SubscriptionDetails(
    val skuDetails: ProductDetails,
    val previouslyPurchased: Boolean
)
