/*
 * Converts between Google Play Billing library types and the billing abstraction's types in both
 * directions. Play responses are turned into abstract results, prices, offers, purchases and
 * history items. Abstract sku types and proration modes are turned into the strings and integer
 * codes Play expects. A Play purchase or history record that names several products becomes one
 * abstract entry per product, so lists get flattened. BillingClient and PurchasesQueryCallback
 * call these mappers.
 */
package com.brivirel.android.billing.gp

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesResult
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.verification.data.Period

/**
 * Keeps both the response code and the debug message.
 */
internal fun com.android.billingclient.api.BillingResult.toAbstract(): BillingResult =
    BillingResult(responseCode, debugMessage)

/**
 * Prices stay in micros, and the formatted string passes through unchanged.
 */
internal fun ProductDetails.OneTimePurchaseOfferDetails.toAbstract(): OneTimePurchaseOffer =
    OneTimePurchaseOffer(
        priceAmountMicros = priceAmountMicros,
        priceCurrencyCode = priceCurrencyCode,
        formattedPrice = formattedPrice
    )

// Play Billing purchase state codes: 1 purchased, 2 pending, anything else unspecified.
internal fun Int.toAbstract(): Purchase.PurchaseState = when (this) {
    0 -> Purchase.PurchaseState.UNSPECIFIED_STATE
    1 -> Purchase.PurchaseState.PURCHASED
    2 -> Purchase.PurchaseState.PENDING
    else -> Purchase.PurchaseState.UNSPECIFIED_STATE
}

// Play Billing recurrence mode codes: 1 infinite, 2 finite, anything else non-recurring.
internal fun Int.toAbstractMode(): SubscriptionPricingPhase.RecurrenceMode =
    when (this) {
        // Any code other than 1 or 2 becomes NON_RECURRING, including unknown future codes.
        1 -> SubscriptionPricingPhase.RecurrenceMode.INFINITE_RECURRING
        2 -> SubscriptionPricingPhase.RecurrenceMode.FINITE_RECURRING
        else -> SubscriptionPricingPhase.RecurrenceMode.NON_RECURRING
    }

/**
 * Only the exact string "inapp" maps to INAPP; every other string, unknown ones included, becomes
 * SUBS.
 */
internal fun String.toAbstractType(): BillingClient.SkuType = when (this) {
    "inapp" -> BillingClient.SkuType.INAPP
    else -> BillingClient.SkuType.SUBS
}

/**
 * The billing period string is wrapped in Period as-is, and the cycle count is passed through
 * unchanged.
 */
internal fun ProductDetails.PricingPhase.toAbstract(): SubscriptionPricingPhase =
    SubscriptionPricingPhase(
        priceAmountMicros = priceAmountMicros,
        priceCurrencyCode = priceCurrencyCode,
        formattedPrice = formattedPrice,
        period = Period(billingPeriod),
        cycleCount = billingCycleCount,
        recurrenceMode = recurrenceMode.toAbstractMode()
    )

/**
 * Pricing phases keep Play's list order.
 */
internal fun ProductDetails.SubscriptionOfferDetails.toAbstract(): SubscriptionProductOffer =
    SubscriptionProductOffer(
        offerToken = offerToken,
        basePlanId = basePlanId,
        offerId = offerId,
        pricingPhases = pricingPhases.pricingPhaseList.map { it.toAbstract() },
        offerTags = offerTags
    )

/**
 * Keeps the Play product as originalProduct, which launchBillingFlow needs.
 */
internal fun ProductDetails.toAbstract(): com.brivirel.android.billing.abstraction.ProductDetails =
    com.brivirel.android.billing.abstraction.ProductDetails(
        sku = productId,
        type = productType.toAbstractType(),
        subscriptionOffers = subscriptionOfferDetails?.map { it.toAbstract() }.orEmpty(),
        oneTimePurchaseOffer = oneTimePurchaseOfferDetails?.toAbstract(),
        originalProduct = this
    )

/**
 * Yields one Purchase per product id, each with the same token, order id, state and signature. A
 * purchase covering ["p1", "p2"] gives two entries.
 */
internal fun com.android.billingclient.api.Purchase.toAbstract(): List<Purchase> {
    return products.map { product ->
        Purchase(
            purchaseState = purchaseState.toAbstract(),
            sku = product,
            purchaseToken = purchaseToken,
            isAutoRenewing = isAutoRenewing,
            packageName = packageName,
            originalJson = originalJson,
            orderId = orderId,
            purchaseTime = purchaseTime,
            isAcknowledged = isAcknowledged,
            null,
            signature = signature
        )
    }
}

/**
 * Like the purchase mapper, this gives one history item per product, and the items share the token
 * and time.
 */
internal fun PurchaseHistoryRecord.toAbstract(): List<PurchaseHistoryItem> {
    return products.map { product ->
        PurchaseHistoryItem(
            sku = product,
            purchaseToken = purchaseToken,
            purchaseTime = purchaseTime,
            originalJson = originalJson,
        )
    }
}

// Play Billing proration mode codes.
internal fun ProrationMode.toGP(): Int = when (this) {
    // A mode not listed here falls to 0, and launchBillingFlow passes that value on to Play.
    ProrationMode.IMMEDIATE_WITH_TIME_PRORATION -> 1
    ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE -> 2
    ProrationMode.IMMEDIATE_WITHOUT_PRORATION -> 3
    ProrationMode.DEFERRED -> 4
    ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE -> 5
    else -> 0
}

/**
 * The when has no else branch, so a new SkuType value will not compile until it gets a mapping
 * here.
 */
internal fun BillingClient.SkuType.toGPString(): String = when (this) {
    BillingClient.SkuType.INAPP -> "inapp"
    BillingClient.SkuType.SUBS -> "subs"
}

internal fun com.android.billingclient.api.BillingResult.toPurchasesResult(
    purchases: List<com.android.billingclient.api.Purchase>
): PurchasesResult {
    // The response code is stored both directly and inside the abstract result, and multi-product
    // purchases are flattened into one list.
    return PurchasesResult(
        responseCode = responseCode,
        result = toAbstract(),
        purchasesList = purchases.map { it.toAbstract() }.flatten()
    )
}
