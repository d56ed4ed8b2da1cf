package com.brivirel.android.event.purchase

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * A purchase of [productId] on the offer screen [screenId], opened from [source], failed for [reason];
 * [period] is the product's billing period, when it has one.
 */
class CheckoutFailedEvent(
    productId: String,
    screenId: String,
    source: String,
    period: String?,
    reason: String
) : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "Checkout Failed"
        private const val PRODUCT_ID_PARAM = "Product ID"
        private const val SCREEN_ID_PARAM = "Screen ID"
        private const val SOURCE_PARAM = "Source"
        private const val PERIOD_PARAM = "Period"
        private const val REASON_PARAM = "Reason"
    }

    init {
        data.putString(PRODUCT_ID_PARAM, productId)
        data.putString(SCREEN_ID_PARAM, screenId)
        data.putString(SOURCE_PARAM, source)
        data.putString(PERIOD_PARAM, period)
        data.putString(REASON_PARAM, reason)
    }
}
