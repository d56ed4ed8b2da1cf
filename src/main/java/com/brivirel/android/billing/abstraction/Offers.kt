package com.brivirel.android.billing.abstraction

import com.brivirel.android.verification.data.Period
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToInt

private const val MICROS = 1_000_000.0

private fun currencySymbol(currencyCode: String): String = Currency.getInstance(currencyCode).symbol

/**
 * A base plan (offerId null) or an offer on it; the phases run in order, e.g. a free trial, then
 * the plan's price.
 */
data class SubscriptionProductOffer(
    val offerToken: String,
    val basePlanId: String,
    val offerId: String?,
    val pricingPhases: List<SubscriptionPricingPhase>,
    val offerTags: List<String>
)

class SubscriptionPricingPhase(
    val priceAmountMicros: Long,
    priceCurrencyCode: String,
    val formattedPrice: String,
    period: Period,
    cycleCount: Int,
    val recurrenceMode: RecurrenceMode
) {
    val currencyCode: String = priceCurrencyCode
    val billingPeriod: Period = period
    val billingCycleCount: Int = cycleCount

    val currencySign: String
        get() = currencySymbol(currencyCode)

    val priceAmount: Double
        get() = priceAmountMicros / MICROS

    val priceValue: Double
        get() = priceAmount

    val periodInDays: Int
        get() = billingPeriod.totalDays.duration

    /**
     * Formats the value in this phase's currency.
     */
    fun formatPrice(value: Double): String =
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(value)

    /**
     * This phase's price spread over the given number of days, e.g. a yearly price per 30 days.
     */
    fun getPriceValueForPeriod(durationInDays: Int): Double =
        priceAmount * durationInDays / periodInDays

    /**
     * How much less this phase costs than [other] over the same time, in percent.
     */
    fun getDiscountPercent(other: SubscriptionPricingPhase): Int {
        val otherPrice = other.getPriceValueForPeriod(periodInDays)
        return ((otherPrice - priceAmount) / otherPrice * 100).roundToInt()
    }

    enum class RecurrenceMode {
        INFINITE_RECURRING,
        FINITE_RECURRING,
        NON_RECURRING
    }
}

class OneTimePurchaseOffer(
    val priceAmountMicros: Long,
    priceCurrencyCode: String,
    val formattedPrice: String
) {
    val currencyCode: String = priceCurrencyCode

    val currencySign: String
        get() = currencySymbol(currencyCode)

    val priceAmount: Double
        get() = priceAmountMicros / MICROS

    val priceValue: Double
        get() = priceAmount
}
