/*
 * Converts Am4Config to and from JSON with Gson's streaming API. read fills a new Am4Config from
 * four string keys, a nested object kept as a JsonObject tree and a boxed Long interval, skipping
 * unknown keys. write emits each of these fields that is non-null. A JSON null or non-object
 * top-level value reads as null.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class Am4Config$TypeAdapter extends TypeAdapter<Am4Config> {
    /**
     * Type token.
     */
    public static final TypeToken<Am4Config> TYPE_TOKEN = TypeToken.get(Am4Config.class);

    private final Gson mGson;

    public Am4Config$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public Am4Config read(JsonReader reader) throws IOException {
        // Only an object is parsed. A null token is consumed and returned as null, and anything
        // else is skipped and also yields null, so callers cannot tell a wrong-typed value from an
        // explicit null.
        final JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        final Am4Config retVal = new Am4Config();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "api_key": {
                    // Keys are matched by exact, case-sensitive name, so "API_KEY" would fall
                    // through to the skip branch.
                    retVal.apiKey = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "secret_key": {
                    retVal.secretKey = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "server_url": {
                    retVal.serverUrl = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "config_url": {
                    retVal.configUrl = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "fallback_config": {
                    // fallback_config and events_batch_sending_interval go through static adapters
                    // rather than TypeAdapters. A result that is not a JsonObject or a Long fails its
                    // cast with ClassCastException.
                    retVal.fallbackConfig = (JsonObject) com.vimeo.stag.KnownTypeAdapters.JSON_OBJECT.read(reader);
                    break;
                }
                case "events_batch_sending_interval": {
                    // As a boxed Long the interval can be null, and write checks for that to leave
                    // the key out.
                    retVal.eventsBatchSendingInterval = (Long) com.vimeo.stag.KnownTypeAdapters.LONG.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, Am4Config object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Keys are emitted in a different order from the read switch. read matches by name, so
        // output written here parses back into the same fields.
        if (object.apiKey != null) {
            writer.name("api_key");
            TypeAdapters.STRING.write(writer, object.apiKey);
        }
        if (object.serverUrl != null) {
            writer.name("server_url");
            TypeAdapters.STRING.write(writer, object.serverUrl);
        }
        if (object.configUrl != null) {
            writer.name("config_url");
            TypeAdapters.STRING.write(writer, object.configUrl);
        }
        if (object.secretKey != null) {
            writer.name("secret_key");
            TypeAdapters.STRING.write(writer, object.secretKey);
        }
        if (object.fallbackConfig != null) {
            writer.name("fallback_config");
            // The JsonObject tree is written back as a JSON value under this key, with no typed
            // model in between.
            com.vimeo.stag.KnownTypeAdapters.JSON_OBJECT.write(writer, object.fallbackConfig);
        }
        if (object.eventsBatchSendingInterval != null) {
            writer.name("events_batch_sending_interval");
            com.vimeo.stag.KnownTypeAdapters.LONG.write(writer, object.eventsBatchSendingInterval);
        }
        writer.endObject();
    }
}
