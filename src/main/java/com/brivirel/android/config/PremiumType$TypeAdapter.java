/*
 * Converts PremiumType values to and from JSON strings for Gson, using two fixed lookup tables
 * filled once in the static initializer: one maps the wire name to the constant and the other maps
 * it back. Reading passes a JSON string through the first table, and writing passes the constant
 * through the second. The two tables must stay exact mirrors of each other, or values will not
 * round-trip.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class PremiumType$TypeAdapter extends TypeAdapter {
    public static final TypeToken<PremiumType> TYPE_TOKEN = TypeToken.get(PremiumType.class);

    private static final HashMap<String, PremiumType> NAME_TO_CONSTANT = new HashMap<>(3);
    private static final HashMap<PremiumType, String> CONSTANT_TO_NAME;

    static {
        PremiumType type = PremiumType.SUBSCRIPTION_ONLY;
        NAME_TO_CONSTANT.put("subscription_only", type);
        type = PremiumType.INAPP_ONLY;
        NAME_TO_CONSTANT.put("inapp_only", type);
        type = PremiumType.FULL;
        NAME_TO_CONSTANT.put("full", type);

        CONSTANT_TO_NAME = new HashMap<>(3);
        CONSTANT_TO_NAME.put(PremiumType.SUBSCRIPTION_ONLY, "subscription_only");
        CONSTANT_TO_NAME.put(PremiumType.INAPP_ONLY, "inapp_only");
        CONSTANT_TO_NAME.put(PremiumType.FULL, "full");
    }

    public PremiumType$TypeAdapter(Gson gson) {
    }

    @Override
    public PremiumType read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // A name with no entry in the table yields null instead of throwing. This includes any
        // casing other than the lowercase keys above.
        return NAME_TO_CONSTANT.get(jsonReader.nextString());
    }

    public void write(JsonWriter jsonWriter, PremiumType enumObject) throws IOException {
        // A null constant, or one missing from the table, is written as JSON null, because
        // JsonWriter.value writes null for a null string.
        jsonWriter.value(enumObject == null ? null : CONSTANT_TO_NAME.get(enumObject));
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        // This is the bridge for Gson's raw TypeAdapter signature. A value that is not a
        // PremiumType fails here with a ClassCastException.
        write(jsonWriter, (PremiumType) value);
    }
}
