/*
 * Purchase history sent to the server, split by product type. Each item gives product, token,
 * purchase time and payload.
 */
package com.brivirel.android.transaction.manager.net.data.history

import androidx.annotation.Keep

@Keep
data class ServerPurchaseHistory(
    val subscriptions: List<ServerPurchaseHistoryItem>,
    val inapps: List<ServerPurchaseHistoryItem>
)

@Keep
data class ServerPurchaseHistoryItem(
    val productId: String,
    val token: String,
    val purchaseTime: Long,
    val developerPayload: String?
)
