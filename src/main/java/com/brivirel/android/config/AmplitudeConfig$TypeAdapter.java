/*
 * Converts AmplitudeConfig to and from a JSON object holding two string keys, api_key_dev and
 * api_key_prod, with Gson's streaming API. read fills a new AmplitudeConfig from whichever of the
 * two are present and skips any other key. write emits only the non-null ones. A JSON null or
 * non-object value reads as null.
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

public final class AmplitudeConfig$TypeAdapter extends TypeAdapter<AmplitudeConfig> {
    /**
     * Type token.
     */
    public static final TypeToken<AmplitudeConfig> TYPE_TOKEN = TypeToken.get(AmplitudeConfig.class);

    private final Gson mGson;

    public AmplitudeConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public AmplitudeConfig read(JsonReader reader) throws IOException {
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

        final AmplitudeConfig retVal = new AmplitudeConfig();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "api_key_dev": {
                    // The JSON key names differ from the field names and appear as literals in
                    // both read and write. Changing a key means editing it in both places, or
                    // values written here will no longer read back.
                    retVal.amplitudeApiKeyDev = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "api_key_prod": {
                    retVal.amplitudeApiKeyProd = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    // Skipping unknown keys lets the object carry extra entries. For example,
                    // {"api_key_dev":"a","other":1} yields amplitudeApiKeyDev "a" and leaves
                    // amplitudeApiKeyProd as constructed.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, AmplitudeConfig object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        if (object.amplitudeApiKeyDev != null) {
            writer.name("api_key_dev");
            TypeAdapters.STRING.write(writer, object.amplitudeApiKeyDev);
        }
        if (object.amplitudeApiKeyProd != null) {
            writer.name("api_key_prod");
            TypeAdapters.STRING.write(writer, object.amplitudeApiKeyProd);
        }
        writer.endObject();
    }
}
