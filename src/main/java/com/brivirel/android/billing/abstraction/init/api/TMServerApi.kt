package com.brivirel.android.billing.abstraction.init.api

import com.brivirel.android.billing.abstraction.init.createStoreImplementation

/**
 * Where the transaction manager's server verifies a store's purchases, relative to its url.
 */
interface TMServerApi {
    val verifyPurchasesPath: String
}

class TMServerApiSearcher {
    fun search(): TMServerApi =
        createStoreImplementation("com.brivirel.android.billing.gp.init.api.GooglePlayTMServerApi")
}
