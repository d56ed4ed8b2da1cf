package com.brivirel.android.houston

import org.json.JSONObject

/**
 * Converts houston configuration, retrieved from Houston response, into model defined by publisher.
 */
interface HoustonConfigConverter<T> {
    /**
     * Receives the raw JSON, which is the target config when present and the base config
     * otherwise.
     */
    fun convert(rawConfig: JSONObject): T
}
