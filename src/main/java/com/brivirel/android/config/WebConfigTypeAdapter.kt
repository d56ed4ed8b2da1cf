/*
 * Hand-written Gson adapter that maps the snake_case keys help_version, app_id and
 * web_content_host onto WebConfig's fields and back. read builds a new WebConfig from one JSON
 * object, or returns null for JSON null and for any non-object value. write outputs only the
 * non-null fields. TYPE_TOKEN exposes the WebConfig type as a Gson TypeToken.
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

class `WebConfig$TypeAdapter`(private val mGson: Gson) : TypeAdapter<WebConfig>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): WebConfig? {
        // The token is peeked, not consumed, so each branch can decide how to advance the reader.
        val token = reader.peek()
        when (token) {
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            JsonToken.BEGIN_OBJECT -> { }
            else -> {
                // The non-object value is skipped so the enclosing document can still be read, and
                // null is returned.
                reader.skipValue()
                return null
            }
        }

        reader.beginObject()

        // For an empty object every field stays null, and toHelpConfig later throws because
        // help_version is missing.
        val webConfig = WebConfig()

        while (reader.hasNext()) {
            val name = reader.nextName()

            // Keys are matched exactly and case-sensitively, so "helpVersion" would be skipped as
            // unknown; a repeated key keeps its last value.
            when (name) {
                "help_version" -> {
                    webConfig.helpVersion = TypeAdapters.STRING.read(reader)
                }
                "app_id" -> {
                    webConfig.appId = TypeAdapters.STRING.read(reader)
                }
                "web_content_host" -> {
                    webConfig.webContentHost = TypeAdapters.STRING.read(reader)
                }
                else -> reader.skipValue()
            }
        }

        // This consumes the closing brace; it is reached only after hasNext has gone through every
        // member.
        reader.endObject()
        return webConfig
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: WebConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Keys are written in the order app_id, help_version, web_content_host, and null fields
        // are left out, so a round trip drops explicit nulls.
        writer.beginObject()
        if (value.appId != null) {
            writer.name("app_id")
            TypeAdapters.STRING.write(writer, value.appId)
        }
        if (value.helpVersion != null) {
            writer.name("help_version")
            TypeAdapters.STRING.write(writer, value.helpVersion)
        }
        if (value.webContentHost != null) {
            writer.name("web_content_host")
            TypeAdapters.STRING.write(writer, value.webContentHost)
        }
        writer.endObject()
    }

    companion object {
        @JvmField
        val TYPE_TOKEN: TypeToken<WebConfig> = TypeToken.get(WebConfig::class.java)
    }
}
