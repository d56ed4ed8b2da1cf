/*
 * Converts AppConfig to and from JSON, handing its two nested values to sub-adapters built once in
 * the constructor. premium_configuration goes through the adapter Gson supplies for
 * PremiumConfiguration$TypeAdapter.TYPE_TOKEN. keys goes through a string-to-string map adapter.
 * read skips unknown keys and returns null for a JSON null or non-object value. write emits each
 * nested value only when it is non-null.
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
import java.util.HashMap;

public final class AppConfig$TypeAdapter extends TypeAdapter<AppConfig> {
    /**
     * Type token.
     */
    public static final TypeToken<AppConfig> TYPE_TOKEN = TypeToken.get(AppConfig.class);

    private final Gson mGson;

    private final TypeAdapter premiumConfigurationAdapter;

    private final TypeAdapter keysAdapter;

    public AppConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;

        // Looking up the nested adapter here ties it to the Gson instance this adapter was created
        // with, and avoids a lookup on every read or write.
        this.premiumConfigurationAdapter = gson.getAdapter(PremiumConfiguration$TypeAdapter.TYPE_TOKEN);
        // The map adapter is held as a raw TypeAdapter, so the HashMap cast in read is unchecked
        // and relies on the HashMap instantiator passed here.
        this.keysAdapter = new com.vimeo.stag.KnownTypeAdapters.MapTypeAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new com.vimeo.stag.KnownTypeAdapters.HashMapInstantiator());
    }

    @Override
    public AppConfig read(JsonReader reader) throws IOException {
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

        final AppConfig retVal = new AppConfig();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "premium_configuration": {
                    retVal.premiumConfiguration = (PremiumConfiguration) premiumConfigurationAdapter.read(reader);
                    break;
                }
                case "keys": {
                    // Map keys and values both go through the string adapter, so {"a":"1"} becomes
                    // a map with key "a" and value "1".
                    retVal.keys = (HashMap<String, String>) keysAdapter.read(reader);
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
    public void write(JsonWriter writer, AppConfig object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        if (object.premiumConfiguration != null) {
            writer.name("premium_configuration");
            premiumConfigurationAdapter.write(writer, object.premiumConfiguration);
        }
        if (object.keys != null) {
            writer.name("keys");
            keysAdapter.write(writer, object.keys);
        }
        writer.endObject();
    }
}
