/*
 * Supplies Google Play's verification path on the transaction manager's server.
 */
package com.brivirel.android.billing.gp.init.api

import com.brivirel.android.billing.abstraction.init.api.TMServerApi

/**
 * Found by name through TMServerApiSearcher.
 */
internal class GooglePlayTMServerApi : TMServerApi {
    override val verifyPurchasesPath = "google/verify"
}
