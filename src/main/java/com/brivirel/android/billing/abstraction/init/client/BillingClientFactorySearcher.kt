package com.brivirel.android.billing.abstraction.init.client

import com.brivirel.android.billing.abstraction.init.createStoreImplementation

class BillingClientFactorySearcher {
    fun search(): BillingClientFactory =
        createStoreImplementation("com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory")
}
