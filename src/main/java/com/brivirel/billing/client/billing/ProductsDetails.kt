/*
 * Holds subscription details and in-app product details as two separate lists.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.ProductDetails

class ProductsDetails(
    val subscriptionsDetails: List<SubscriptionDetails>,
    val inAppProductsDetails: List<ProductDetails>
)
