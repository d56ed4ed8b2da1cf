/*
 * Builds the Google Play BillingClient from a context and the abstraction's purchases-updated
 * listener. The searcher reaches it by class name, so it keeps a no-argument constructor.
 */
package com.brivirel.android.billing.gp.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.gp.BillingClient

/**
 * Found by name through BillingClientFactorySearcher.
 */
internal class GooglePlayBillingClientFactory : BillingClientFactory {
    override fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener) =
        BillingClient(context, purchasesUpdatedListener)
}
