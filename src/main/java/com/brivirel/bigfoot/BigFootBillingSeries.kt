/*
 * Builds billing analytics events and logs them through BigFoot. Screen events are BillingEvents
 * carrying the marketing context plus the screen id, purchase steps are PurchaseFlow events, and
 * validation flattens its results into JSON text parameters. Every builder ends in log, which
 * appends the event to the given series, tags it with its source and passes it to
 * BigFoot.logEvent.
 */
package com.brivirel.bigfoot

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.series.Series
import org.json.JSONArray

/**
 * The offer screen, purchase and validation events of the billing libraries; each is logged with its
 * source and, when one is given, the series of the offer it belongs to.
 */
object BigFootBillingSeries {

    /**
     * Parameters are copied from a map; a null value is stored under its key as a null string.
     */
    private class BillingEvent(name: String, override val type: BigFootEventType, params: Map<String, String?>) :
        BigFootEvent(name) {
        init {
            params.forEach { (key, value) -> putNullableString(key, value) }
        }
    }

    /**
     * The series gets the event first; withSource then sets the source on that same instance
     * before BigFoot logs it.
     */
    private fun log(event: BigFootEvent, source: String, series: Series?) {
        series?.append(event)
        BigFoot.logEvent(event.withSource(source))
    }

    /**
     * screen_id is added last, so it replaces any screen_id key in the context: {screen_id=x,
     * campaign=y} with screenId s gives {screen_id=s, campaign=y}.
     */
    private fun screen(name: String, type: BigFootEventType, screenId: String, context: Map<String, String>) =
        BillingEvent(name, type, context + ("screen_id" to screenId))

    fun offerShown(screenId: String, marketingContext: Map<String, String>, source: String, series: Series?) =
        log(screen("offer_shown", BigFootEventType.OFFER_SCREEN, screenId, marketingContext), source, series)

    /**
     * A close carries no marketing context, only the screen id.
     */
    fun offerClosed(screenId: String, source: String, series: Series?) =
        log(screen("offer_closed", BigFootEventType.OFFER_SCREEN, screenId, emptyMap()), source, series)

    /**
     * Same shape as the offer events but typed REACTIVATION_SCREEN, so the two can be told apart
     * by type as well as by name.
     */
    fun reactivationShown(screenId: String, marketingContext: Map<String, String>, source: String, series: Series?) =
        log(screen("reactivation_shown", BigFootEventType.REACTIVATION_SCREEN, screenId, marketingContext), source, series)

    fun reactivationClosed(screenId: String, source: String, series: Series?) =
        log(screen("reactivation_closed", BigFootEventType.REACTIVATION_SCREEN, screenId, emptyMap()), source, series)

    /**
     * A null offerToken is stored as a null parameter.
     */
    fun purchaseStarted(
        product: PurchaseFlow.Started.ProductDetails,
        offerToken: String?,
        source: String,
        marketingContext: Map<String, String>,
        series: Series?
    ) = log(PurchaseFlow.Started(product, offerToken, marketingContext), source, series)

    /**
     * The step's own parameters are put after the marketing context, so they win on shared keys
     * such as product_id.
     */
    fun purchaseFinished(
        productId: String,
        basePlanId: String?,
        offerId: String?,
        transactionId: String,
        state: PurchaseFlow.Finished.PurchaseState,
        purchaseToken: String?,
        source: String,
        marketingContext: Map<String, String>,
        series: Series?
    ) = log(PurchaseFlow.Finished(productId, basePlanId, offerId, transactionId, state, purchaseToken, marketingContext), source, series)

    /**
     * errorCode is stored as its decimal text; absent ids and messages are stored as null values.
     */
    fun purchaseFailed(
        errorCode: Int,
        errorMessage: String?,
        productId: String?,
        basePlanId: String?,
        offerId: String?,
        debugMessage: String?,
        source: String,
        marketingContext: Map<String, String>,
        series: Series?
    ) = log(PurchaseFlow.Failed(errorCode, errorMessage, productId, basePlanId, offerId, debugMessage, marketingContext), source, series)

    /**
     * A verification result: its status, the verified in-apps and subscriptions and the main
     * subscription, for the store accounts of [user].
     */
    fun validation(validation: Validation, user: BigFootBillingUser, source: String, series: Series?) =
        log(
            BillingEvent(
                "validation", BigFootEventType.BILLING_VALIDATION, mapOf(
                    "status" to validation.status.name.lowercase(),
                    "inapps" to JSONArray(validation.inapps.map { it.params() }).toString(),
                    "subscriptions" to JSONArray(validation.subscriptions.map { it.params() }).toString(),
                    "subscription" to validation.subscription?.params()?.toString(),
                    "user" to user.params().toString()
                )
            ), source, series
        )
}
