/*
 * Holds a set of parameters both as a JSONObject and as its text, built from a string map or from
 * JSON text, and provides a Gson serializer that turns the JSONObject into a Gson JsonObject. The
 * serializer reads each top-level value through its string form and parses it leniently. It
 * rebuilds nested objects and arrays recursively and reparses numeric primitives, while values
 * that fail to parse stay string primitives. The string constructor throws when the text is not a
 * JSON object.
 */
package com.brivirel.bigfoot.util

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.lang.reflect.Type
import java.text.NumberFormat
import org.json.JSONObject

/**
 * Класс описывающий набор параметров
 */
@Keep
class Parameters {

    val json: JSONObject?
    val raw: String?

    constructor(params: Map<String, String>) {
        // raw is the JSONObject text of the map, so the map a to 1 gives {"a":"1"}, with every
        // value kept as a string.
        raw = toRawString(params)
        json = JSONObject(params)
    }

    constructor(params: String) {
        // JSONObject parses first, so malformed text throws before raw is assigned.
        json = JSONObject(params)
        raw = params
    }

    class Serializer :
        JsonSerializer<Parameters> {
        override fun serialize(
            parameters: Parameters?,
            type: Type?,
            context: JsonSerializationContext?,
        ): JsonElement? {
            // A null Parameters or a null json serializes to null.
            return parameters?.json?.let { convertJsonObject(it) }
        }

        private fun readFieldValue(source: Any, fieldName: String): Any? {
            // Only fields declared on the runtime class itself are searched, not inherited ones;
            // no match returns null.
            val field = source.javaClass.declaredFields.firstOrNull { it.name == fieldName }
                ?: return null
            field.isAccessible = true
            return field.get(source)
        }

        private fun convertArray(source: JsonArray): JsonArray {
            return JsonArray().apply {
                source.forEach { add(convertElement(it)) }
            }
        }

        private fun convertElement(source: JsonElement): JsonElement {
            return when {
                source.isJsonObject -> convertObject(source.asJsonObject)
                source.isJsonArray -> convertArray(source.asJsonArray)
                // Only numeric primitives are reparsed; strings, booleans and JSON null pass
                // through unchanged.
                source.isJsonPrimitive && source.asJsonPrimitive.isNumber -> parsePrimitive(source.asJsonPrimitive)
                else -> source
            }
        }

        private fun parsePrimitive(source: JsonPrimitive): JsonElement {
            return try {
                // The number's text is parsed again leniently; a primitive or null result replaces
                // the original, anything else is converted recursively, and any exception keeps
                // the original.
                val element = JsonParser.parseReader(createLenientReader(source.toString()))
                normalizePrimitive(element)
                if (element.isJsonPrimitive || element.isJsonNull) element else convertElement(element)
            } catch (e: Exception) {
                source
            }
        }

        private fun convertObject(source: JsonObject): JsonObject {
            return JsonObject().apply {
                source.entrySet().forEach { (key, value) ->
                    add(key, convertElement(value))
                }
            }
        }

        private fun convertJsonObject(obj: JSONObject): JsonObject {
            val map = mutableMapOf<String, JsonElement>()
            val iter = obj.keys()
            while (iter.hasNext()) {
                val parameterName = iter.next()
                val parameterValue = obj.get(parameterName)
                // Every value is handled through its text, so the string value "42" ends up as the
                // number 42 and "[1,2]" as a JSON array.
                val safeValue = parameterValue.toString()
                val element = runCatching {
                    // An empty text is kept as an empty string primitive instead of being parsed.
                    val parsedElement = if (safeValue.isEmpty()) {
                        JsonPrimitive(safeValue)
                    } else {
                        // Lenient parsing decides the shape: objects and arrays are converted
                        // recursively, while a primitive result is parsed again with parseString.
                        JsonParser.parseReader(createLenientReader(safeValue))
                            .takeUnless { it.isJsonPrimitive }
                            ?.let(::convertElement)
                            ?: JsonParser.parseString(safeValue)
                    }
                    normalizePrimitive(parsedElement)
                    parsedElement
                }.getOrNull() ?: JsonPrimitive(safeValue)
                map[parameterName] = element
            }
            // Entries are added in the order the JSONObject keys iterator returned them.
            return JsonObject().apply {
                map.forEach { (key, value) -> add(key, value) }
            }
        }

        /**
         * A LazilyParsedNumber is parsed by the default-locale NumberFormat into a Long or Double;
         * other values are returned unchanged.
         */
        private fun parseNumber(value: Any?): Any? {
            return when (value) {
                is LazilyParsedNumber -> NumberFormat.getInstance().parse(value.toString())
                else -> value
            }
        }

        private fun resolvePrimitive(source: JsonPrimitive): Any {
            return runCatching {
                // The primitive's private value field is read by reflection; a missing field or
                // any failure yields the primitive itself.
                val primitiveValue = readFieldValue(source, "value") ?: return source
                parseNumber(primitiveValue)
            }.getOrNull() ?: source
        }

        private fun normalizePrimitive(source: JsonElement) {
            if (source !is JsonPrimitive) {
                return
            }
            val normalizedValue = resolvePrimitive(source)
            Gson().toJson(normalizedValue)
        }

        private fun createLenientReader(text: String): JsonReader {
            // Lenient mode accepts relaxed syntax that strict parsing would reject.
            return JsonReader(StringReader(text)).apply { isLenient = true }
        }
    }
}

/**
 * The parameters as the JSON object text they are sent as.
 */
private fun toRawString(params: Map<String, String>): String = JSONObject(params).toString()
