/*
 * Exposes one provider method that supplies a BillingBridge.
 */
package com.brivirel.android.ext

import com.brivirel.android.billing.BillingBridge

interface BillingApi {
    fun provideBillingBridge(): BillingBridge
}
