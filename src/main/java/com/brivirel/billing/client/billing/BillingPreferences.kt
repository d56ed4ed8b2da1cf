/*
 * Keeps a boolean "purchased previously" flag per product in the private "billing_prefs" file. The
 * file is opened lazily on first access.
 */
package com.brivirel.billing.client.billing

import android.content.Context
import android.content.SharedPreferences

class BillingPreferences(context: Context) {

    private val sharedPreferences = lazy {
        context.getSharedPreferences(
            "billing_prefs",
            Context.MODE_PRIVATE
        )
    }

    private val prefs: SharedPreferences
        get() = sharedPreferences.value

    /**
     * For example, sku "pro" gives the key "trial_used_pro".
     */
    private fun trialUsedKey(sku: String): String {
        return String.format("trial_used_%s", sku)
    }

    fun getPurchasedPreviously(productId: String): Boolean {
        // Returns false for any product whose flag was never written.
        return prefs.getBoolean(trialUsedKey(productId), false)
    }

    fun setPurchasedPreviously(productId: String, value: Boolean) {
        // apply() writes asynchronously, so the call returns before the value is stored on disk.
        prefs.edit().putBoolean(trialUsedKey(productId), value).apply()
    }

    companion object
}
