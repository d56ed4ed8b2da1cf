/*
 * Picks the billing message resources by checking which billing client factory class can be
 * loaded. The Google Play factory is checked first, so it wins when both are present. When neither
 * is present, NoBillingException is logged and thrown.
 */
package com.brivirel.sos.core.lokalization

import com.brivirel.android.billing.abstraction.init.NoBillingException
import timber.log.Timber

/**
 * Provides a BillingMessages depending on selected retailer.
 */
class BillingMessagesProvider {
    fun provide(): BillingMessages {
        return when {
            isClassAvailable(GP_BILLING_FACTORY_CLASS) -> {
                GoogleBillingMessages()
            }

            isClassAvailable(HW_BILLING_FACTORY_CLASS) -> {
                HuaweiBillingMessages()
            }

            else -> {
                throw NoBillingException().also {
                    Timber.e(it)
                }
            }
        }
    }

    /**
     * Class.forName also initializes the class when it is found. A missing class returns false
     * instead of throwing.
     */
    private fun isClassAvailable(className: String): Boolean {
        try {
            Class.forName(className)
            return true
        } catch (e: ClassNotFoundException) {
            Timber.d("No $className class founded")
            return false
        }
    }

    private companion object {
        private const val GP_BILLING_FACTORY_CLASS =
            "com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory"
        private const val HW_BILLING_FACTORY_CLASS =
            "com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory"
    }
}
