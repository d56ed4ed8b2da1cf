package com.brivirel.android.event.manual

import com.brivirel.bigfoot.model.events.AppEvent

/**
 * The user picked the product [productId] on the offer screen [screenId], opened from [source].
 */
class PremiumOptionSelectedEvent(screenId: String, productId: String, source: String) : AppEvent(EVENT_NAME) {

    private companion object {
        private const val EVENT_NAME = "Premium Option Selected"
        private const val SCREEN_ID_PARAM = "Screen ID"
        private const val PRODUCT_ID_PARAM = "Product ID"
        private const val SOURCE_PARAM = "Source"
    }

    init {
        data.putString(SCREEN_ID_PARAM, screenId)
        data.putString(PRODUCT_ID_PARAM, productId)
        data.putString(SOURCE_PARAM, source)
    }
}
