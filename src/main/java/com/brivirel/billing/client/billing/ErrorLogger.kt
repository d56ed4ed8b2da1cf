/*
 * Sends a "billing_pending_purchase" developer event with the purchase's product id, labelled
 * "Subscription" or "Inapp" depending on isSubs.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.analytics.DevEvent
import com.brivirel.android.billing.abstraction.Purchase
import java.util.HashMap

object ErrorLogger {

    fun logPendingPurchase(purchase: Purchase, isSubs: Boolean) {
        val data: HashMap<String, String> = HashMap()
        data["productId"] = purchase.sku
        data["purchaseType"] = if (isSubs) "Subscription" else "Inapp"
        DevAnalyticsManager.logEvent(DevEvent("billing_pending_purchase", data))
    }

}
