/*
 * Screen id, source and extra key-value context passed with billing calls.
 */
package com.brivirel.android.billing

data class BillingContext constructor(
    val screenId: String,
    val source: String,
    val context: Map<String, String> = emptyMap()
)
