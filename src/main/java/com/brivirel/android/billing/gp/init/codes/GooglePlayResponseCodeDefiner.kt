/*
 * Treats only Play's OK response code as success; every other code, ITEM_ALREADY_OWNED included,
 * counts as not OK.
 */
package com.brivirel.android.billing.gp.init.codes

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner

/**
 * Found by name through ResponseCodeDefinerSearcher.
 */
internal class GooglePlayResponseCodeDefiner : ResponseCodeDefiner {
    override fun isOk(code: Int) = code == BillingResponseCode.OK
}
