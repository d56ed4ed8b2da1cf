/*
 * Immutable attribution value holding an ldTrackId, marked initial by default.
 */
package com.brivirel.android.houston

data class SimpleAttribution(
    val ldTrackId: String,
    val initial: Boolean = true
)
