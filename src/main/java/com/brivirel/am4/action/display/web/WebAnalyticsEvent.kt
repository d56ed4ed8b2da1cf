/*
 * Analytics event that copies each name-value pair of its map into itself on construction.
 */
package com.brivirel.am4.action.display.web

import com.brivirel.am4.event.CustomEvent

internal class WebAnalyticsEvent(
    name: String,
    params: Map<String, String>
) : CustomEvent(name) {

    init {
        params.forEach {
            putNullableString(it.key, it.value)
        }
    }
}
