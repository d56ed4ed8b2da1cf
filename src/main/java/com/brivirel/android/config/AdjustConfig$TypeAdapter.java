/*
 * Converts AdjustConfig to and from a JSON object using Gson's streaming reader and writer. read
 * copies each known snake_case key into one field of a freshly constructed AdjustConfig, in
 * whatever order the keys arrive, and skips keys it does not know. write emits the same keys back:
 * the string token only when non-null, and the five primitive long fields on every call. A JSON
 * null or any non-object value reads as null.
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

public final class AdjustConfig$TypeAdapter extends TypeAdapter<AdjustConfig> {
    /**
     * Type token.
     */
    public static final TypeToken<AdjustConfig> TYPE_TOKEN = TypeToken.get(AdjustConfig.class);

    private final Gson mGson;

    public AdjustConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public AdjustConfig read(JsonReader reader) throws IOException {
        // Peeking does not consume the token, so the null and non-object checks can choose how to
        // consume it before anything is read.
        final JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            // skipValue consumes the whole unexpected value, for example an entire array, so the
            // reader is left positioned after it for the caller.
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        final AdjustConfig retVal = new AdjustConfig();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "adjust_app_token": {
                    retVal.adjustAppToken = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "adjust_app_secret_id": {
                    // The long reader is handed the field's current value as its second argument.
                    // On a fresh object that value is whatever AdjustConfig's constructor left. If
                    // the key appears twice, say 5 then 7, the second read is handed 5 and the
                    // field ends as 7.
                    retVal.adjustAppSecretId = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, retVal.adjustAppSecretId);
                    break;
                }
                case "adjust_app_info1": {
                    retVal.adjustAppInfo1 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, retVal.adjustAppInfo1);
                    break;
                }
                case "adjust_app_info2": {
                    retVal.adjustAppInfo2 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, retVal.adjustAppInfo2);
                    break;
                }
                case "adjust_app_info3": {
                    retVal.adjustAppInfo3 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, retVal.adjustAppInfo3);
                    break;
                }
                case "adjust_app_info4": {
                    retVal.adjustAppInfo4 = com.vimeo.stag.KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, retVal.adjustAppInfo4);
                    break;
                }
                default: {
                    // An unknown key has its whole value skipped, nested objects included, so
                    // extra keys do not break parsing.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, AdjustConfig object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        if (object.adjustAppToken != null) {
            writer.name("adjust_app_token");
            TypeAdapters.STRING.write(writer, object.adjustAppToken);
        }
        // Primitive longs cannot be null, so these five keys are written every time, a value of
        // zero included.
        writer.name("adjust_app_secret_id");
        writer.value(object.adjustAppSecretId);
        writer.name("adjust_app_info1");
        writer.value(object.adjustAppInfo1);
        writer.name("adjust_app_info2");
        writer.value(object.adjustAppInfo2);
        writer.name("adjust_app_info3");
        writer.value(object.adjustAppInfo3);
        writer.name("adjust_app_info4");
        writer.value(object.adjustAppInfo4);
        writer.endObject();
    }
}
