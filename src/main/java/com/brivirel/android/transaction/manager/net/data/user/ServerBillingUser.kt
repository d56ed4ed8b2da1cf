/*
 * The user in a verification reply: a nullable list of accounts, each with an id, billing type and
 * source app.
 */
package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.ServerBillingType

@Keep
data class ServerBillingUser(val accounts: List<ServerBillingAccount>?)

@Keep
data class ServerBillingAccount(
    val id: String,
    val billingType: ServerBillingType,
    val sourceApp: String?
)
