/*
 * Wraps the list of BillingAccount entries that belong to one billing user.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep

@Keep
data class BillingUser(val accounts: List<BillingAccount>)
