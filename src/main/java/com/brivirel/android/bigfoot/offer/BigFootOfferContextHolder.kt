/*
 * Keeps the state of one offer-screen purchase flow and forwards each step to
 * BigFootBillingSeries, always tagged with the same series so events can be grouped. offerType
 * decides which shown and closed events are sent. purchaseStarted records the product id, and
 * validation depends on it: before purchaseStarted runs, validation reports nothing and returns
 * false. withId, withParams and withType return this same instance after changing it, so they can
 * be chained while setting the holder up.
 */
package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.bigfoot.toBigFootUser
import com.brivirel.android.bigfoot.toValidation
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import org.json.JSONException
import java.util.UUID

@Keep
class BigFootOfferContextHolder {

    private var productId: String? = null
    var offerType: OfferScreenType = OfferScreenType.DEFAULT
    /**
     * By default the series gets a random UUID as its id and the OFFER type; withId can replace
     * the id later.
     */
    var series: Series = Series(UUID.randomUUID().toString(), SeriesType.OFFER)

    /**
     * True only when the verification lists an in-app or subscription whose productId equals the
     * one stored by purchaseStarted; a null purchasesVerification gives false.
     */
    private fun VerificationResult.checkResult(): Boolean {
        val inapp = purchasesVerification?.inapps?.firstOrNull { it.productId == productId }
        val subscription =
            purchasesVerification?.subscriptions?.firstOrNull { it.productId == productId }
        return inapp != null || subscription != null
    }

    fun offerClosed(screenId: String, source: String) {
        // Screen types other than DEFAULT and CANCEL_SURVEY send no event.
        when (offerType) {
            OfferScreenType.DEFAULT -> BigFootBillingSeries.offerClosed(screenId, source, series)
            OfferScreenType.CANCEL_SURVEY -> BigFootBillingSeries.reactivationClosed(
                screenId,
                source,
                series
            )
            else -> {}
        }
    }

    fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>) {
        when (offerType) {
            OfferScreenType.DEFAULT -> BigFootBillingSeries.offerShown(
                screenId,
                marketingContext,
                source,
                series
            )
            OfferScreenType.CANCEL_SURVEY -> BigFootBillingSeries.reactivationShown(
                screenId,
                marketingContext,
                source,
                series
            )
            else -> {}
        }
    }

    fun purchaseFailed(
        productId: String?,
        basePlanId: String?,
        offerId: String?,
        errorCode: Int,
        errorMessage: String?,
        debugMessage: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        BigFootBillingSeries.purchaseFailed(
            errorCode,
            errorMessage,
            productId,
            basePlanId,
            offerId,
            debugMessage,
            source,
            marketingContext,
            series
        )
    }

    fun purchaseFinished(
        productId: String,
        basePlanId: String?,
        offerId: String?,
        transactionId: String,
        state: PurchaseFlow.Finished.PurchaseState,
        purchaseToken: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        BigFootBillingSeries.purchaseFinished(
            productId,
            basePlanId,
            offerId,
            transactionId,
            state,
            purchaseToken,
            source,
            marketingContext,
            series
        )
    }

    fun purchaseStarted(
        product: PurchaseFlow.Started.ProductDetails,
        offerToken: String?,
        source: String,
        marketingContext: Map<String, String> = emptyMap()
    ) {
        // Stored so that validation can match verification entries against the product being
        // bought.
        productId = product.productId
        BigFootBillingSeries.purchaseStarted(product, offerToken, source, marketingContext, series)
    }

    fun validation(
        result: VerificationResult,
        mainSubscription: SubscriptionVerification?,
        source: String
    ): Boolean {
        if (productId == null) {
            return false
        }
        // A VALID result that lacks the started product is dropped; results with any other status
        // are still reported. For example, status VALID with only product "b" listed while "a" was
        // started gives false and sends nothing.
        if (result.status == Status.VALID && !result.checkResult()) {
            return false
        }
        BigFootBillingSeries.validation(
            result.toValidation(mainSubscription),
            result.purchasesVerification?.user?.toBigFootUser()
                ?: BigFootBillingUser(emptyList()),
            source,
            series
        )
        return true
    }

    /**
     * copy creates a new Series, so events sent before this call keep the old id.
     */
    fun withId(id: String) = apply { series = series.copy(id = id) }

    @Throws(JSONException::class)
    fun withParams(params: Map<String, String>) = apply {
        // Writes into the current series' params in place and can throw the declared
        // JSONException.
        params.forEach { series.params.put(it.key, it.value) }
    }

    fun withType(screenType: OfferScreenType) = apply { offerType = screenType }
}
