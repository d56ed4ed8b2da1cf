package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem

enum class PurchaseType {
    INAPP,
    SUBSCRIPTION
}

/**
 * A purchase as it is sent for verification.
 */
data class PurchaseData(
    val type: PurchaseType,
    val purchaseToken: String,
    val orderId: String?,
    val productId: String,
    val bundleId: String,
    val developerPayload: String?,
    val sdkVersion: String?,
    val existOnGoogle: Boolean,
    val billingType: BillingType,
    val purposes: List<InAppPurpose>,
    val subscriptionId: String?
)

/**
 * The store's purchase history per product type.
 */
data class PurchaseHistory(
    val subscriptions: List<PurchaseHistoryItem>,
    val inapps: List<PurchaseHistoryItem>
)

/**
 * What a purchase unlocks: premium, no ads, or an app-defined purpose.
 */
sealed class InAppPurpose(val purposeId: String) {
    object Premium : InAppPurpose("premium")

    object RemoveAds : InAppPurpose("remove_ads")

    class Custom(purposeId: String) : InAppPurpose(purposeId)
}
