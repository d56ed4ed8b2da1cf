/*
 * Holds a price and currency with a period, where nonzero total days mark a subscription.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class ProductDetails(
    val period: Period,
    val price: Double,
    val currency: String,
) {
    val isSubscription = !period.isEmpty
}
