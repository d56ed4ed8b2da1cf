package com.brivirel.android.transaction.manager.analytics.tracker.attribution

/**
 * Payment processors whose purchases count for purchase attribution unless the config names
 * others.
 */
object PurchaseAttributionTracker {
    fun getDefaultProcessors(): List<String> = listOf("google")
}
