/*
 * Contract for building a BillingClient tied to a context that reports purchase updates to the
 * given listener.
 */
package com.brivirel.android.billing.abstraction.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener

interface BillingClientFactory {
    fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient
}
