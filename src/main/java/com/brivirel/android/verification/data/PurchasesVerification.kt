/*
 * Groups subscription and in-app purchase verifications together with a billing user in one value.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import com.brivirel.android.verification.data.user.BillingUser

@Keep
data class PurchasesVerification(
    val subscriptions: List<SubscriptionVerification>,
    val inapps: List<InAppVerification>,
    val user: BillingUser,
)
