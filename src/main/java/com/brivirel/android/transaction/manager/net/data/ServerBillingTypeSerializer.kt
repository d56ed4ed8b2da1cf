/*
 * Writes a ServerBillingType as its name string, so values round-trip through the deserializer. A
 * null value is written as "google".
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ServerBillingTypeSerializer : JsonSerializer<ServerBillingType> {
    override fun serialize(
        type: ServerBillingType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive((type ?: ServerBillingType.Google).name)
}
