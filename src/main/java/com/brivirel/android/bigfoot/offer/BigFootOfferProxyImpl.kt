/*
 * Forwards offer-screen and purchase events to BigFootBillingSeries, tagging every event with one
 * shared Series. The with* methods change this same instance and return it, so the id, params and
 * offer type should be set before any events are sent. purchaseStarted stores the product id that
 * validation needs later. If purchaseStarted was never called, validation reports nothing and
 * returns false. offerShown and offerClosed choose their event by offerType, and any type other
 * than DEFAULT or CANCEL_SURVEY sends nothing.
 */
package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.bigfoot.toBillingUser
import com.brivirel.android.bigfoot.toValidation
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFootBillingSeries
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.UUID

@Keep
class BigFootOfferProxyImpl : BigFootOfferProxy {

    /**
     * Null until purchaseStarted runs, and while it is null validation returns false without
     * reporting anything.
     */
    private var productId: String? = null

    /**
     * Sent with every event. Its id is a random UUID until withId replaces it.
     */
    var series: Series = Series(UUID.randomUUID().toString(), SeriesType.OFFER)

    var offerType: OfferType = OfferType.DEFAULT

    // True when the verification contains the product whose purchase was started.
    private fun checkResult(result: VerificationResult): Boolean {
        val verification = result.purchasesVerification
            ?.inapps
            ?.find { it.productId == productId }

        val subscription = result.purchasesVerification
            ?.subscriptions
            ?.find { it.productId == productId }

        return verification != null || subscription != null
    }

    override fun offerClosed(screenId: String, source: String) {
        when (offerType) {
            OfferType.DEFAULT -> BigFootBillingSeries.offerClosed(screenId, source, series)
            OfferType.CANCEL_SURVEY -> BigFootBillingSeries.cancelSurveyClosed(screenId, source, series)
            else -> Unit
        }
    }

    override fun offerShown(
        screenId: String,
        source: String,
        marketingContext: Map<String, String>
    ) {
        when (offerType) {
            OfferType.DEFAULT -> BigFootBillingSeries.offerShown(screenId, marketingContext, source, series)
            OfferType.CANCEL_SURVEY -> BigFootBillingSeries.cancelSurveyShown(screenId, marketingContext, source, series)
            else -> Unit
        }
    }

    override fun purchaseFailed(code: Int, description: String?, source: String) {
        BigFootBillingSeries.purchaseFailed(code, description, source, series)
    }

    override fun purchaseFinished(
        transactionId: String,
        state: FinishedState,
        source: String
    ) {
        // Any state other than PENDING or PURCHASED is reported as UNSPECIFIED_STATE.
        val pState = when (state) {
            FinishedState.PENDING -> PurchaseFlow.Finished.PurchaseState.PENDING
            FinishedState.PURCHASED -> PurchaseFlow.Finished.PurchaseState.PURCHASED
            else -> PurchaseFlow.Finished.PurchaseState.UNSPECIFIED_STATE
        }
        BigFootBillingSeries.purchaseFinished(transactionId, pState, source, series)
    }

    override fun purchaseStarted(product: BillingProduct, source: String) {
        // Kept so that validation can look for this product in the verified in-app purchases or
        // subscriptions.
        productId = product.id
        BigFootBillingSeries.purchaseStarted(
            PurchaseFlow.Started.ProductDetails(
                product.id,
                product.type.value,
                product.priceMicros,
                product.currencyCode,
                product.formattedPrice,
                product.description.trim(),
                product.introPriceMicros,
                product.subscriptionPeriod.value
            ),
            source,
            series
        )
    }

    override fun validation(result: VerificationResult, source: String): Boolean {
        if (productId == null)
            return false

        // A VALID result is reported only if it covers the started product. Results with any other
        // status skip this check and are reported as they are.
        if (result.status == Status.VALID && !checkResult(result))
            return false

        // If the verification or its user is missing, a BigFootBillingUser with an empty list is
        // sent instead.
        BigFootBillingSeries.validation(
            result.toValidation(),
            result.purchasesVerification
                ?.user
                ?.let { it.toBillingUser() }
                ?: BigFootBillingUser(emptyList()),
            source,
            series
        )
        return true
    }

    override fun withId(id: String): BigFootOfferProxy {
        // Replaces series with a copy that carries the new id, and events sent after this use the
        // new id.
        series = series.copy(id = id)
        return this
    }

    override fun withParams(params: Map<String, String>): BigFootOfferProxy {
        // Changes the current series params in place, and an incoming key overwrites an existing
        // entry with the same key.
        series.params.putAll(params)
        return this
    }

    override fun withType(screenType: OfferType): BigFootOfferProxy {
        offerType = screenType
        return this
    }
}
