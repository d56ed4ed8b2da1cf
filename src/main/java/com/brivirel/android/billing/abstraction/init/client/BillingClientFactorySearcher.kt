package com.brivirel.android.billing.abstraction.init.client

import com.brivirel.android.billing.abstraction.init.createStoreImplementation

/**
 * The store module's factory: Google Play's, unless the system property brivirel.billing.factory names
 * another (the local store stand-in).
 */
class BillingClientFactorySearcher {
    fun search(): BillingClientFactory = createStoreImplementation(
        System.getProperty("brivirel.billing.factory")
            ?: "com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory"
    )
}
