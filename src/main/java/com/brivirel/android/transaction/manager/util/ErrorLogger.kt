package com.brivirel.android.transaction.manager.util

import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.analytics.DevEvent
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal object ErrorLogger {

    /**
     * The server asked to remove a purchase the store still has.
     */
    fun logRemoveExistPurchase(productId: String) {
        DevAnalyticsManager.logEvent(DevEvent("tm_remove_exist_purchase", mapOf("productId" to productId)))
    }

    /**
     * A purchase that was not valid and active has been consumed.
     */
    fun logConsumeBadPurchase(purchase: PurchaseDataDbo) {
        DevAnalyticsManager.logEvent(
            DevEvent(
                "tm_consume_bad_purchase",
                mapOf(
                    "productId" to purchase.productId,
                    "validationStatus" to purchase.validationStatus.name,
                    "isActive" to purchase.isActive.toString()
                )
            )
        )
    }
}

/**
 * Resumes only a continuation still waiting, so a late second answer is dropped.
 */
fun <T> CancellableContinuation<T>.resumeSafe(value: T) {
    if (isActive) {
        resume(value)
    }
}
