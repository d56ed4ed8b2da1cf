/*
 * Describes a purchase as it is posted for verification. @Keep keeps the field names Gson writes
 * from being renamed by shrinking.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
enum class ServerPurchaseType {
    INAPP,
    SUBSCRIPTION
}

/**
 * A purchase as the verification server receives it.
 */
@Keep
data class ServerPurchase(
    val type: ServerPurchaseType,
    val token: String,
    val orderId: String?,
    val productId: String,
    val bundleId: String,
    val developerPayload: String?,
    val sdkVersion: String?,
    val existOnGoogle: Boolean,
    val billingType: ServerBillingType,
    val subscriptionId: String?
)
