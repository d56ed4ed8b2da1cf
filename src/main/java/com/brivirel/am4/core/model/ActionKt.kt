/*
 * Adds a reified shortcut so callers can deserialize JSON into T without passing the class object.
 */
package com.brivirel.am4.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

inline fun <reified T> JsonDeserializationContext.parse(source: JsonElement): T =
    deserialize(source, T::class.java)
