package com.brivirel.android.transaction.manager.util

/**
 * Holds the products linked to web purchases.
 *
 * @param system Type of billing system.
 * @param apiKey API key of the billing system connection.
 * @param purchases List of SKUs the user purchased.
 */
class WebPurchases(val system: String, val apiKey: String, val purchases: List<String>)
