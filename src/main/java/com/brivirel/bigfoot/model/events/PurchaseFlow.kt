/*
 * Builds the three purchase step events. Each subclass passes its name and the marketing context
 * to PurchaseFlow, whose init stores the context before the subclass init adds the step's own
 * parameters. Every value ends up as a string, or null, in the event's data.
 */
package com.brivirel.bigfoot.model.events

/**
 * The steps of a purchase from an offer screen: started with the product's prices, finished with the
 * store's order, or failed with the store's error. Each carries the offer's marketing context.
 */
sealed class PurchaseFlow(name: String, marketingContext: Map<String, String>) : BigFootEvent(name) {

    override val type = BigFootEventType.PURCHASE

    init {
        // Runs before the subclass init, so a context key such as product_id is overwritten by the
        // step's own value.
        marketingContext.forEach { (key, value) -> putNullableString(key, value) }
    }

    class Started(product: ProductDetails, offerToken: String?, marketingContext: Map<String, String>) :
        PurchaseFlow("purchase_started", marketingContext) {

        init {
            putNullableString("product_id", product.productId)
            putNullableString("offer_token", offerToken)
            putNullableString("period", product.period)
            // Numbers are stored as text: a price of 4990000 micros becomes "4990000".
            putNullableString("price_micros", product.priceInMicros.toString())
            putNullableString("currency_code", product.currencyCode)
            // A Double keeps its decimal form, e.g. 4.99 becomes "4.99".
            putNullableString("currency_amount", product.currencyAmount.toString())
            putNullableString("currency_symbol", product.currencySymbol)
            putNullableString("final_price_micros", product.finalPriceInMicros.toString())
            putNullableString("final_currency_symbol", product.finalCurrencySymbol)
            // The introductory price is already text and is stored as given.
            putNullableString("intro_price_micros", product.introductoryInfo.priceInMicros)
            putNullableString("intro_currency_code", product.introductoryInfo.currencyCode)
            putNullableString("intro_currency_amount", product.introductoryInfo.currencyAmount.toString())
        }

        /**
         * period is the only nullable field here, and it is stored as null when absent.
         */
        class ProductDetails(
            val productId: String,
            val period: String?,
            val priceInMicros: Long,
            val currencyCode: String,
            val currencyAmount: Double,
            val currencySymbol: String,
            val finalPriceInMicros: Long,
            val finalCurrencySymbol: String,
            val introductoryInfo: IntroductoryInfo
        )

        class IntroductoryInfo(
            val priceInMicros: String,
            val currencyCode: String,
            val currencyAmount: Number
        )
    }

    class Finished(
        productId: String,
        basePlanId: String?,
        offerId: String?,
        transactionId: String,
        state: PurchaseState,
        purchaseToken: String?,
        marketingContext: Map<String, String>
    ) : PurchaseFlow("purchase_finished", marketingContext) {

        init {
            putNullableString("product_id", productId)
            putNullableString("base_plan_id", basePlanId)
            putNullableString("offer_id", offerId)
            putNullableString("transaction_id", transactionId)
            // The lowercased enum name, e.g. UNSPECIFIED_STATE becomes "unspecified_state".
            putNullableString("state", state.name.lowercase())
            putNullableString("purchase_token", purchaseToken)
        }

        enum class PurchaseState {
            PENDING, PURCHASED, UNSPECIFIED_STATE
        }
    }

    class Failed(
        errorCode: Int,
        errorMessage: String?,
        productId: String?,
        basePlanId: String?,
        offerId: String?,
        debugMessage: String?,
        marketingContext: Map<String, String>
    ) : PurchaseFlow("purchase_failed", marketingContext) {

        init {
            // The code's decimal text, e.g. -1 becomes "-1"; null messages and ids are stored as
            // null values.
            putNullableString("error_code", errorCode.toString())
            putNullableString("error_message", errorMessage)
            putNullableString("product_id", productId)
            putNullableString("base_plan_id", basePlanId)
            putNullableString("offer_id", offerId)
            putNullableString("debug_message", debugMessage)
        }
    }
}
