/*
 * Judges store response codes. The searcher builds Google Play's definer by class name and throws
 * NoBillingException when that class cannot be built.
 */
package com.brivirel.android.billing.abstraction.init.codes

import com.brivirel.android.billing.abstraction.init.createStoreImplementation

/**
 * Tells what a store's response code means.
 */
interface ResponseCodeDefiner {
    fun isOk(code: Int): Boolean
}

class ResponseCodeDefinerSearcher {
    fun search(): ResponseCodeDefiner =
        createStoreImplementation("com.brivirel.android.billing.gp.init.codes.GooglePlayResponseCodeDefiner")
}
