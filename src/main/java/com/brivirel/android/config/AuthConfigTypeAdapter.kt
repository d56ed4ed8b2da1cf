/*
 * Converts AuthConfig to and from JSON with Gson's streaming reader and writer, handling only the
 * apiKey and serverUrl keys by hand. read walks a single JSON object and fills a fresh AuthConfig
 * one key at a time. write emits only the fields that are non-null. TYPE_TOKEN exposes the
 * AuthConfig type as a Gson TypeToken.
 */
package com.brivirel.android.config

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class `AuthConfig$TypeAdapter`(private val mGson: Gson) : TypeAdapter<AuthConfig>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): AuthConfig? {
        // peek looks at the next token without consuming it, so null and non-object input can be
        // dealt with before beginObject commits to an object.
        val token = reader.peek()
        when (token) {
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            JsonToken.BEGIN_OBJECT -> { }
            else -> {
                // A non-object value, such as a bare string or array, is consumed whole so the
                // reader stays in step, and the result is null rather than an exception.
                reader.skipValue()
                return null
            }
        }

        reader.beginObject()

        val authConfig = AuthConfig()

        while (reader.hasNext()) {
            val name = reader.nextName()

            // Unknown keys are skipped with their whole value; if a key repeats, the last value
            // read wins.
            when (name) {
                "apiKey" -> {
                    // The STRING adapter returns null for a JSON null and reads numbers or
                    // booleans as their text.
                    authConfig.apiKey = TypeAdapters.STRING.read(reader)
                }
                "serverUrl" -> {
                    authConfig.serverUrl = TypeAdapters.STRING.read(reader)
                }
                else -> reader.skipValue()
            }
        }

        reader.endObject()
        return authConfig
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: AuthConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Null fields are left out instead of being written as null, so reading {"apiKey":null}
        // and writing it back gives {}.
        if (value.apiKey != null) {
            writer.name("apiKey")
            TypeAdapters.STRING.write(writer, value.apiKey)
        }
        if (value.serverUrl != null) {
            writer.name("serverUrl")
            TypeAdapters.STRING.write(writer, value.serverUrl)
        }
        writer.endObject()
    }

    companion object {
        @JvmField
        val TYPE_TOKEN: TypeToken<AuthConfig> = TypeToken.get(AuthConfig::class.java)
    }
}
