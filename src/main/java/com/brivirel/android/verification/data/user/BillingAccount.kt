/*
 * Holds one billing account's id, its billing type and an optional source app.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep
import com.brivirel.android.verification.data.VerificationBillingType

@Keep
data class BillingAccount(val id: String, val billingType: VerificationBillingType, val sourceApp: String?)
