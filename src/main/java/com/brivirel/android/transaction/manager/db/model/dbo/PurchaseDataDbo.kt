package com.brivirel.android.transaction.manager.db.model.dbo

import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status

/**
 * A row of purchase_data: one purchase per product, with the server's last verdict on it. A new
 * row waits for a verdict (CANNOT_VERIFY) and counts as active.
 */
data class PurchaseDataDbo(
    val productId: String,
    val type: PurchaseType,
    val purchaseToken: String,
    val orderId: String?,
    val bundleId: String,
    val developerPayload: String?,
    val existOnGoogle: Boolean,
    val sdkVersion: String?,
    val billingType: BillingType,
    val purposes: List<InAppPurpose>?,
    val subscriptionId: String?,
    val validationStatus: Status = Status.CANNOT_VERIFY,
    val isActive: Boolean = true
)

/**
 * A row of next_time_to_check: when the server wants the purchases checked again (epoch millis).
 */
data class NextTimeToCheckDbo(
    val id: Long = 0,
    val nextTimeToCheck: Long
)
