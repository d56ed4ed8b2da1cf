/*
 * Callbacks for initialization, completed purchases and purchase errors.
 */
package com.brivirel.android.billing

interface BillingListener {
    fun onInitialized()

    fun onProductPurchased(productId: String)

    fun onPurchaseError(errorCode: Int, throwable: Throwable?)
}
