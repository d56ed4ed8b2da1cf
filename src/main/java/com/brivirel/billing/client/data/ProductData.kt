/*
 * Describes a product's billing period, count and trial; ranks products by period and count.
 */
package com.brivirel.billing.client.data

internal class ProductData(
    val productId: String,
    val period: Period,
    val count: Int,
    val isTrial: Boolean,
    val trialCount: Int
) {

    fun isPeriodMoreThan(other: ProductData): Boolean {
        // Both must hold, so a longer period with an equal or smaller count does not rank higher.
        return period >= other.period && count > other.count
    }

}
