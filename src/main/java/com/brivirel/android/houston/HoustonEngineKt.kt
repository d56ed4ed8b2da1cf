/*
 * Holds two helpers: one picks a validation error message, and the other prefers the target config
 * over the base one.
 */
package com.brivirel.android.houston

import com.brivirel.android.houston.storage.HoustonResponse
import org.everit.json.schema.ValidationException
import org.json.JSONObject

internal fun ValidationException.causingExceptionMessage(): String {
    // Uses the first nested cause's message and falls back to the exception's own message.
    return causingExceptions.firstOrNull()?.message ?: message!!
}

internal fun HoustonResponse.config(): JSONObject {
    return targetConfig ?: baseConfig
}
