/*
 * Builds store products by hand from pricing phases and offers. It checks the rules the offer
 * screens read: price comparison over equal days, which offer is the trial and which the base
 * plan, the price of one-time and subscription products, and how an ISO 8601 period string splits
 * into units.
 */
package com.brivirel.android.billing

import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.firstBasePlan
import com.brivirel.android.billing.abstraction.firstOffer
import com.brivirel.android.verification.data.Period
import com.brivirel.gm.inapp.PriceIsNullException
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.planPeriodInDays
import com.brivirel.gm.inapp.price
import com.brivirel.gm.inapp.trialPeriodInDays
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The price, period and trial rules the offer screens read from a store product.
 */
class PricingTest {

    private fun phase(micros: Long, period: String, price: String) = SubscriptionPricingPhase(
        micros, "USD", price, Period(period), 0, SubscriptionPricingPhase.RecurrenceMode.INFINITE_RECURRING
    )

    private val yearly = phase(39_990_000, "P1Y", "$39.99")
    private val monthly = phase(6_990_000, "P1M", "$6.99")
    /**
     * The base plan has no offer id and one yearly phase. The trial offer has an id, a free P3D
     * phase ahead of the yearly one, and a tag.
     */
    private val basePlan = SubscriptionProductOffer("base-token", "yearly", null, listOf(yearly), emptyList())
    private val trialOffer = SubscriptionProductOffer(
        "trial-token", "yearly", "free-trial", listOf(phase(0, "P3D", "Free"), yearly), listOf("trial")
    )

    private fun subscription(vararg offers: SubscriptionProductOffer) =
        ProductDetails("yearly_sub", BillingClient.SkuType.SUBS, offers.toList(), null, null)

    @Test
    fun aPlanIsComparedWithAnotherOverTheSameNumberOfDays() {
        assertEquals(365, yearly.periodInDays)
        assertEquals(30, monthly.periodInDays)
        assertEquals(39.99 * 30 / 365, yearly.getPriceValueForPeriod(30), 1e-9)
        // Yearly over 30 days is 39.99 × 30 / 365 ≈ 3.287. Against 6.99 a month, 1 − 3.287/6.99 ≈
        // 0.53 gives 53. The other way, 1 − 6.99/3.287 ≈ −1.127 rounds to −113.
        assertEquals(53, yearly.getDiscountPercent(monthly))
        assertEquals(-113, monthly.getDiscountPercent(yearly))
    }

    @Test
    fun theTrialIsTheOfferBeyondTheBasePlanAndThePriceIsTheBasePlans() {
        val withTrial = subscription(trialOffer, basePlan)
        assertSame(trialOffer, withTrial.firstOffer())
        // The base plan comes second in the list yet is still found, so firstBasePlan passes over
        // the trial offer ahead of it.
        assertSame(basePlan, withTrial.firstBasePlan())
        assertTrue(withTrial.hasTrial)
        // The trial length comes from the free P3D phase; the plan length comes from the base
        // plan's yearly phase.
        assertEquals(3, withTrial.trialPeriodInDays)
        assertEquals(365, withTrial.planPeriodInDays)
        assertEquals("$39.99", withTrial.price)

        val withoutTrial = subscription(basePlan)
        assertFalse(withoutTrial.hasTrial)
        assertEquals(0, withoutTrial.trialPeriodInDays)
    }

    @Test
    fun aOneTimeProductIsPricedByItsOfferAndASubscriptionWithoutBasePlanHasNoPrice() {
        val removeAds = ProductDetails(
            "remove_ads", BillingClient.SkuType.INAPP, emptyList(), OneTimePurchaseOffer(2_490_000, "EUR", "€2.49"), null
        )
        assertEquals("€2.49", removeAds.price)
        // priceAmount is the micros divided by a million: 2,490,000 gives 2.49.
        assertEquals(2.49, removeAds.oneTimePurchaseOffer!!.priceAmount, 1e-9)

        val trialOnly = subscription(trialOffer)
        // With only the trial offer there is no base plan to price, so reading price must throw
        // PriceIsNullException. The AssertionError is not caught, so the test fails if nothing is
        // thrown.
        try {
            trialOnly.price
            throw AssertionError("a price without a base plan")
        } catch (expected: PriceIsNullException) {
        }
    }

    @Test
    fun aPeriodIsSplitIntoUnitsOfFixedLength() {
        // 1 year, 2 months and 10 days: 365 + 60 + 10 = 435 days.
        val period = Period("P1Y2M10D")
        // Ten days split into one week and three days, and 1 year 2 months add up to 14 total
        // months. P2W gives 14 total days.
        assertEquals(1, period.year.duration)
        assertEquals(2, period.month.duration)
        assertEquals(1, period.week.duration)
        assertEquals(3, period.day.duration)
        assertEquals(14, period.totalMonths.duration)
        assertEquals(14, Period("P2W").totalDays.duration)
        assertTrue(Period(null).isEmpty)
        assertFalse(Period("P3D").isEmpty)
    }
}
