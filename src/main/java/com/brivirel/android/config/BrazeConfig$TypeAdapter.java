/*
 * Converts BrazeConfig to and from a JSON object of four optional string keys with Gson's
 * streaming API. read fills a new BrazeConfig from api_key_prod, api_key_debug, fcm_sender_id and
 * endpoint in any order, and skips other keys. write emits each non-null field under the same key.
 * A JSON null or a non-object value reads as null, so a JSON null and, say, a JSON array give the
 * same result.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BrazeConfig$TypeAdapter extends TypeAdapter<BrazeConfig> {
    /**
     * Type token.
     */
    public static final TypeToken<BrazeConfig> TYPE_TOKEN = TypeToken.get(BrazeConfig.class);

    private final Gson mGson;

    public BrazeConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public BrazeConfig read(JsonReader reader) throws IOException {
        // Peeking first leaves the token unconsumed, so the branches below can choose nextNull,
        // skipValue or beginObject for it.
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

        final BrazeConfig retVal = new BrazeConfig();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "api_key_prod": {
                    // Each case consumes exactly one value. A case that read nothing would leave a
                    // value where nextName expects a name, and nextName would throw on the next
                    // pass.
                    retVal.apiKeyProd = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "api_key_debug": {
                    retVal.apiKeyDebug = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "fcm_sender_id": {
                    retVal.fcmSenderId = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "endpoint": {
                    retVal.endpoint = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }

        // endObject consumes the closing brace, leaving the reader positioned for whatever follows
        // this object.
        reader.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, BrazeConfig object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // A field that is null is skipped. If only endpoint holds "x", the output is
        // {"endpoint":"x"}.
        if (object.apiKeyProd != null) {
            writer.name("api_key_prod");
            TypeAdapters.STRING.write(writer, object.apiKeyProd);
        }
        if (object.apiKeyDebug != null) {
            writer.name("api_key_debug");
            TypeAdapters.STRING.write(writer, object.apiKeyDebug);
        }
        if (object.fcmSenderId != null) {
            writer.name("fcm_sender_id");
            TypeAdapters.STRING.write(writer, object.fcmSenderId);
        }
        if (object.endpoint != null) {
            writer.name("endpoint");
            TypeAdapters.STRING.write(writer, object.endpoint);
        }
        writer.endObject();
    }
}
