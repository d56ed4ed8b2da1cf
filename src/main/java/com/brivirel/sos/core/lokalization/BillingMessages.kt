package com.brivirel.sos.core.lokalization

import androidx.annotation.StringRes

/**
 * Provides resource Ids for billing messages.
 */
interface BillingMessages {

    /**
     * Id of string used to tell that Google Account is not found to make purchase.
     */
    @get:StringRes
    val noAccount: Int

    /**
     * Id of string used to show that subscriptions are not available.
     */
    @get:StringRes
    val subsNotSupported: Int
}
