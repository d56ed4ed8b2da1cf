/*
 * Compares two subscription purchases to report how much the longer plan saves. The price of the
 * shorter plan is scaled up to the longer plan's length, and then the longer plan's price is taken
 * off it.
 */
package com.brivirel.billing.client.data

import com.brivirel.android.billing.abstraction.firstBasePlanOrNull
import com.brivirel.billing.client.billing.SubscriptionDetails

internal class PurchaseData(
    val details: SubscriptionDetails,
    val productData: ProductData
) {

    /**
     * Integer division truncates. For example, if countInOtherPeriod gives 12 and both counts are
     * 1, the result is 12.
     */
    private fun scaledCount(lessProductData: ProductData, currentProductData: ProductData): Int {
        val countInOtherPeriod =
            lessProductData.period.countInOtherPeriod(currentProductData.period)
        return currentProductData.count * countInOtherPeriod / lessProductData.count
    }

    /**
     * [less] price can be greater than current one
     * @return saving percent, that can be less than 0
     */
    fun savingPercent(less: PurchaseData): Int {
        // Throws IllegalArgumentException unless this product ranks above the compared one.
        require(productData.isPeriodMoreThan(less.productData)) { "compared period can't be less than current" }

        // Uses the base plan's price if there is one, or else the first phase of the first offer.
        val comparedOffer = less.details.skuDetails.firstBasePlanOrNull()
            ?: less.details.skuDetails.subscriptionOffers.first()
        val comparedPrice = comparedOffer.pricingPhases.first().priceAmountMicros
        val scaledPrice = (comparedPrice * scaledCount(less.productData, productData)).toDouble()
        val currentOffer = details.skuDetails.firstBasePlanOrNull()
            ?: details.skuDetails.subscriptionOffers.first()
        val price = currentOffer.pricingPhases.first().priceAmountMicros
        // For example, 1,000,000 micros scaled by 12 gives 12,000,000; a current price of
        // 9,000,000 gives 25. The result is negative when the current plan costs more.
        return ((scaledPrice - price) / scaledPrice * 100).toInt()
    }
}
