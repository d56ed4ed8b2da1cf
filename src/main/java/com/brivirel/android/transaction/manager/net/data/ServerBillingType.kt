/*
 * Server billing platform, either the Google or Huawei singleton or a Custom that carries any
 * other name.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
sealed class ServerBillingType(val name: String) {
    object Google : ServerBillingType(GOOGLE_BILLING_TYPE)
    object Huawei : ServerBillingType(HUAWEI_BILLING_TYPE)
    /**
     * Custom is not a singleton, so two instances with the same name are not equal.
     */
    class Custom(type: String) : ServerBillingType(type)

    companion object {
        const val GOOGLE_BILLING_TYPE = "google"
        const val HUAWEI_BILLING_TYPE = "huawei"
    }
}
