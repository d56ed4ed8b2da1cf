/*
 * Converts AnalyticsConfig to and from a JSON object holding two optional string keys with Gson's
 * streaming reader and writer. read creates a new AnalyticsConfig, copies adjust_event_token and
 * adjust_app_launch_token into it in any order and skips everything else. write emits each of the
 * two only when it is non-null. A JSON null or non-object value reads as null.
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

public final class AnalyticsConfig$TypeAdapter extends TypeAdapter<AnalyticsConfig> {
    /**
     * Type token.
     */
    public static final TypeToken<AnalyticsConfig> TYPE_TOKEN = TypeToken.get(AnalyticsConfig.class);

    private final Gson mGson;

    public AnalyticsConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public AnalyticsConfig read(JsonReader reader) throws IOException {
        final JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            // The skipped value is consumed whole, for example an entire array, so an enclosing
            // adapter can go on with its next key.
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        final AnalyticsConfig retVal = new AnalyticsConfig();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "adjust_event_token": {
                    // A key repeated in the same object overwrites the earlier value. A JSON null
                    // here leaves the field null.
                    retVal.adjustEventToken = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "adjust_app_launch_token": {
                    retVal.adjustAppLaunchToken = (String) TypeAdapters.STRING.read(reader);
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
    public void write(JsonWriter writer, AnalyticsConfig object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Null fields are omitted rather than written as JSON null, so an object with both fields
        // null serialises as {}.
        if (object.adjustEventToken != null) {
            writer.name("adjust_event_token");
            TypeAdapters.STRING.write(writer, object.adjustEventToken);
        }
        if (object.adjustAppLaunchToken != null) {
            writer.name("adjust_app_launch_token");
            TypeAdapters.STRING.write(writer, object.adjustAppLaunchToken);
        }
        writer.endObject();
    }
}
