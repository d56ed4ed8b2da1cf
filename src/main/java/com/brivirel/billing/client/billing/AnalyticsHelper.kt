/*
 * Logs a checkout-failure event through BigFoot after copying any optional string params onto it,
 * then writes a debug log line.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.event.purchase.CheckoutFailedEvent
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.billing.client.BillingClientLog

object AnalyticsHelper {

    /**
     * A null map adds nothing, and each entry is stored with putNullableString, so null values are
     * passed through.
     */
    private fun attachParams(event: AppEvent, params: Map<String, String?>?) {
        if (params == null) return
        for (entry in params.entries) {
            event.putNullableString(entry.key, entry.value)
        }
    }

    /**
     * Logs [CheckoutFailedEvent] with [params] attached to it.
     */
    fun trackCheckoutFailed(
        productId: String,
        screenId: String,
        source: String,
        period: String?,
        reason: String,
        params: Map<String, String>? = null,
    ) {
        val event = CheckoutFailedEvent(productId, screenId, source, period, reason)
        attachParams(event, params)
        BigFoot.logEvent(event)
        BillingClientLog.d("CheckoutFailedEvent is logged")
    }
}
