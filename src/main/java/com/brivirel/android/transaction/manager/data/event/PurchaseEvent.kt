package com.brivirel.android.transaction.manager.data.event

/**
 * A purchase made through an offer screen, kept until its verification is tracked.
 */
data class PurchaseEvent(
    val isSubscription: Boolean,
    val productId: String,
    val screenId: String,
    val source: String,
    val productName: String?
)
