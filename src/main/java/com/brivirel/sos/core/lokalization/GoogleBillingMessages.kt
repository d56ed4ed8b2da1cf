/*
 * Supplies the Google Play string resources for both BillingMessages lookups.
 * BillingMessagesProvider returns it whenever the Google Play billing factory class can be loaded.
 */
package com.brivirel.sos.core.lokalization

import androidx.annotation.StringRes
import com.brivirel.sos.R

/**
 * Provides Google specific resource Ids for billing messages.
 */
class GoogleBillingMessages : BillingMessages {
    @StringRes
    private val subsNotSupportedRes = R.string.sos_google_subscriptions_not_supported
    @StringRes
    private val noAccountRes = R.string.sos_google_services_warning

    override val subsNotSupported: Int
        get() = subsNotSupportedRes

    override val noAccount: Int
        get() = noAccountRes
}
