/*
 * Describes a one-shot trace for DevAnalyticsManager.logEvent, with optional string attributes.
 */
package com.brivirel.android.analytics

data class DevEvent(
    val name: String,
    val attributes: Map<String, String>? = null
)
