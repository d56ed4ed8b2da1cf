/*
 * Writes an InAppPurpose as a JSON primitive holding its purposeId, and writes a null value as if
 * it were Premium.
 */
package com.brivirel.android.transaction.manager.model.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class InAppPurposeSerializer : JsonSerializer<InAppPurpose> {
    override fun serialize(
        src: InAppPurpose?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive((src ?: InAppPurpose.Premium).purposeId)
}
