package com.brivirel.android.billing.abstraction.data

/**
 * The store a purchase belongs to; Web covers a purchase made on a web billing system of the given
 * name.
 */
sealed class BillingType(val name: String) {
    object Google : BillingType("google")

    object Huawei : BillingType("huawei")

    class Web(name: String) : BillingType(name)
}
