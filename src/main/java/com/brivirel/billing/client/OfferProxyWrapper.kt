/*
 * Builds a BigFootOfferContextHolder from the screen type, an optional id and an optional "source"
 * param, then forwards offer and purchase lifecycle calls to it. Every forwarded call carries the
 * fixed clientVersion string, and the purchase started, failed and finished events also carry the
 * marketing context given at construction. purchaseStarted turns ProductDetails into a
 * PurchaseFlow.Started.ProductDetails, either from the one-time offer or from the regular
 * base-plan phase of a subscription. offerProxy is a public var, so replacing it sends later
 * events to the new holder.
 */
package com.brivirel.billing.client

import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.bigfoot.model.events.PurchaseFlow
import org.json.JSONException
import java.util.HashMap

class OfferProxyWrapper {
    /**
     * Passed unchanged as the version argument of each forwarded event.
     */
    private val clientVersion: String = "com.brivirel.billing.client:2.68.4"
    var offerProxy: BigFootOfferContextHolder
    /**
     * Sent only with purchase events; offerShown and offerClosed do not include it.
     */
    private val marketingContext: Map<String, String>

    @Throws(JSONException::class)
    constructor(
        offerScreenType: OfferScreenType,
        source: String?,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        val params = HashMap<String, String>()
        // A null source leaves the params map empty, so no "source" entry is stored.
        if (source != null) {
            params["source"] = source
        }
        offerProxy = BigFootOfferContextHolder()
            .withParams(params)
            .withType(offerScreenType)
        this.marketingContext = marketingContext
    }

    /**
     * Same as the other constructor, but it also sets the id on the holder.
     */
    @Throws(JSONException::class)
    constructor(
        id: String,
        offerScreenType: OfferScreenType,
        source: String?,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        val params = HashMap<String, String>()
        if (source != null) {
            params["source"] = source
        }
        offerProxy = BigFootOfferContextHolder()
            .withParams(params)
            .withId(id)
            .withType(offerScreenType)
        this.marketingContext = marketingContext
    }

    /**
     * Gets the regular price phase for the offer the user picked. It finds the offer whose token
     * matches, takes that offer's base plan, and then picks the first offer on the same plan that
     * has no offerId and exactly one pricing phase. For example, a token for a trial offer on plan
     * "monthly" with phases [free, 4.99] resolves to the single 4.99 phase of the plain "monthly"
     * offer. It returns null if no token matches, the base plan is null, or no such plain offer
     * exists.
     */
    private fun findSubscriptionPhase(
        details: ProductDetails,
        offerToken: String?
    ): SubscriptionPricingPhase? {
        val offerId = details.subscriptionOffers
        val purchasedOffer = offerId.firstOrNull { it.offerToken == offerToken }
        purchasedOffer?.basePlanId?.let { basePlanId ->
            val noTrial = offerId.filter { offer ->
                offer.pricingPhases.size == 1 && offer.offerId == null
            }
            return noTrial.firstOrNull {
                it.basePlanId == basePlanId
            }?.pricingPhases?.firstOrNull()
        }
        return null
    }

    fun offerClosed(screenId: String) =
        offerProxy.offerClosed(screenId, clientVersion)

    fun offerShown(screenId: String, params: Map<String, String>) =
        offerProxy.offerShown(screenId, clientVersion, params)

    /**
     * Unlike the other events, params here is a single nullable string rather than a map.
     */
    fun purchaseFailed(
        productId: String?,
        screenId: String?,
        source: String?,
        code: Int,
        message: String?,
        params: String?,
    ) = offerProxy.purchaseFailed(
        productId,
        screenId,
        source,
        code,
        message,
        params,
        clientVersion,
        marketingContext
    )

    /**
     * Any state other than PENDING or PURCHASED is reported as UNSPECIFIED_STATE.
     */
    private fun toFinishedState(state: Purchase.PurchaseState): PurchaseFlow.Finished.PurchaseState {
        return when (state) {
            Purchase.PurchaseState.PENDING -> PurchaseFlow.Finished.PurchaseState.PENDING
            Purchase.PurchaseState.PURCHASED -> PurchaseFlow.Finished.PurchaseState.PURCHASED
            else -> PurchaseFlow.Finished.PurchaseState.UNSPECIFIED_STATE
        }
    }

    fun purchaseFinished(
        productId: String,
        screenId: String?,
        source: String?,
        orderId: String,
        state: Purchase.PurchaseState,
        token: String?,
    ) = offerProxy.purchaseFinished(
        productId,
        screenId,
        source,
        orderId,
        toFinishedState(state),
        token,
        clientVersion,
        marketingContext
    )

    /**
     * A null offerToken means a one-time product, and a non-null token means a subscription offer.
     */
    fun purchaseStarted(
        details: ProductDetails,
        screenId: String,
        offerToken: String?
    ) {
        val productInfo: PurchaseFlow.Started.ProductDetails = if (offerToken == null) {
            // The !! throws a NullPointerException if a one-time purchase has no
            // oneTimePurchaseOffer.
            val otpOffer: OneTimePurchaseOffer = details.oneTimePurchaseOffer!!
            // The period and final symbol are left empty, the final price equals the list price,
            // and the introductory info is blank.
            PurchaseFlow.Started.ProductDetails(
                productId = details.sku,
                period = "",
                priceInMicros = otpOffer.priceAmountMicros,
                currencyCode = otpOffer.currencyCode,
                currencyAmount = otpOffer.priceValue,
                currencySymbol = otpOffer.currencySign,
                finalPriceInMicros = otpOffer.priceAmountMicros,
                finalCurrencySymbol = "",
                introductoryInfo = PurchaseFlow.Started.IntroductoryInfo(
                    priceInMicros = "",
                    currencyCode = "",
                    currencyAmount = 0
                )
            )
        } else {
            // If no base-plan phase is found, the method returns early and no purchaseStarted
            // event is sent.
            val phase = findSubscriptionPhase(details, offerToken) ?: return
            PurchaseFlow.Started.ProductDetails(
                productId = details.sku,
                period = phase.billingPeriod.string,
                priceInMicros = phase.priceAmountMicros,
                currencyCode = phase.currencyCode,
                currencyAmount = phase.priceValue,
                currencySymbol = phase.currencySign,
                finalPriceInMicros = phase.priceAmountMicros,
                finalCurrencySymbol = "",
                introductoryInfo = PurchaseFlow.Started.IntroductoryInfo(
                    priceInMicros = "",
                    currencyCode = "",
                    currencyAmount = 0
                )
            )
        }

        offerProxy.purchaseStarted(productInfo, screenId, clientVersion, marketingContext)
    }

    companion object
}
