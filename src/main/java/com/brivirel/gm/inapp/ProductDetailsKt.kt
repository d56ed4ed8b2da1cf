/*
 * Extension members that read prices and periods from ProductDetails. A subscription's values come
 * from the first pricing phase of its first base plan, and an in-app product's from its one-time
 * purchase offer. Missing values throw a subclass of the sealed
 * ProductDetailsValueIsNullException, while the day-count getters return 0 instead. formatPrice,
 * getDiscountPercent and getPriceValueForPeriod all build on the base-plan phase lookup, so a
 * product without a base plan fails each of them.
 */
package com.brivirel.gm.inapp

import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.firstBasePlan
import com.brivirel.android.billing.abstraction.firstOffer
import com.brivirel.android.verification.data.Period

fun ProductDetails.firstBasePlanPhase(): SubscriptionPricingPhase? {
    return firstBasePlan()?.pricingPhases?.first()
}

fun ProductDetails.firstOfferPhase(): SubscriptionPricingPhase? {
    return firstOffer()?.pricingPhases?.first()
}

/**
 * Types other than SUBS and INAPP fall through to null and so throw.
 */
val ProductDetails.price: String
    get() {
        return when (type) {
            BillingClient.SkuType.SUBS ->
                firstBasePlanPhase()?.formattedPrice

            BillingClient.SkuType.INAPP ->
                oneTimePurchaseOffer?.formattedPrice

            else ->
                null
        } ?: throw PriceIsNullException("ProductDetails price is null")
    }

fun ProductDetails.formatPrice(value: Double): String {
    return firstBasePlanPhase()?.formatPrice(value)
        ?: throw FormatPriceIsNullException("formatPrice null")
}

val ProductDetails.priceAmountMicros: Long
    get() {
        return when (type) {
            BillingClient.SkuType.SUBS ->
                firstBasePlanPhase()?.priceAmountMicros

            BillingClient.SkuType.INAPP ->
                oneTimePurchaseOffer?.priceAmountMicros

            else ->
                null
        } ?: throw PriceAmountMicrosIsNullException("ProductDetails priceAmountMicros is null")
    }

/**
 * Converts micros to currency units, so 4990000 becomes 4.99.
 */
val ProductDetails.priceAmount: Double
    get() = priceAmountMicros / 1000000.0

/**
 * Only subscriptions have a period; any other type throws.
 */
val ProductDetails.billingPeriod: Period
    get() = when (type) {
        BillingClient.SkuType.SUBS ->
            firstBasePlanPhase()?.billingPeriod

        else ->
            null
    } ?: throw PriceAmountMicrosIsNullException("ProductDetails billingPeriod is null")

/**
 * This product and dst both need a base-plan phase; the percent itself comes from comparing the
 * two phases.
 */
fun ProductDetails.getDiscountPercent(dst: ProductDetails): Int {
    val dstPhase = dst.firstBasePlanPhase()
    val phase = firstBasePlanPhase()
    if (phase == null || dstPhase == null) {
        throw DiscountPercentIsNullException("getDiscountPercent null")
    }
    return phase.getDiscountPercent(dstPhase)
}

/**
 * True whenever a first offer exists, whatever its phases hold.
 */
val ProductDetails.hasTrial: Boolean
    get() {
        return firstOffer() != null
    }

val ProductDetails.trialPeriodInDays: Int
    get() {
        return firstOfferPhase()?.periodInDays ?: 0
    }

val ProductDetails.planPeriodInDays: Int
    get() {
        return firstBasePlanPhase()?.periodInDays ?: 0
    }

fun ProductDetails.getPriceValueForPeriod(durationInDays: Int): Double {
    return firstBasePlanPhase()?.getPriceValueForPeriod(durationInDays)
        ?: throw PriceValueForPeriodIsNullException("getPriceValueForPeriod null")
}
