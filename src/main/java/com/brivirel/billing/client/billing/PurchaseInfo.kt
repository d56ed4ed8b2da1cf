/*
 * Open base class for purchase data; ProductDetailsPurchaseInfo extends it and derives productId
 * from the sku.
 */
package com.brivirel.billing.client.billing

open class PurchaseInfo(
    val productId: String,
    val screenId: String,
    val source: String,
    val productName: String?,
    val isSubscription: Boolean,
    val extras: Map<String, String>?
)
