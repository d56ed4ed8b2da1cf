/*
 * Converts AdvertiserConfig to and from a JSON object of four optional string keys with Gson's
 * streaming API. read walks the object key by key, copying each recognised key into the matching
 * field of a new AdvertiserConfig and skipping the rest, so key order and extra keys do not
 * matter. write emits only the non-null fields. A JSON null or a non-object value reads back as
 * null rather than throwing.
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

public final class AdvertiserConfig$TypeAdapter extends TypeAdapter<AdvertiserConfig> {
    /**
     * Type token.
     */
    public static final TypeToken<AdvertiserConfig> TYPE_TOKEN = TypeToken.get(AdvertiserConfig.class);

    private final Gson mGson;

    public AdvertiserConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;
    }

    @Override
    public AdvertiserConfig read(JsonReader reader) throws IOException {
        final JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            // The unexpected value is consumed in full, so the caller's reader is left positioned
            // after it.
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        final AdvertiserConfig retVal = new AdvertiserConfig();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "ad_click_adjust_token": {
                    // The string adapter turns a JSON null into a null field. A later duplicate of
                    // the same key overwrites the earlier value.
                    retVal.adClickAdjustToken = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "ad_impression_adjust_token": {
                    retVal.adImpressionAdjustToken = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "ilrd_adjust_token": {
                    retVal.ilrdAdjustToken = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "advertiser_settings_url": {
                    retVal.advertiserSettingsUrl = (String) TypeAdapters.STRING.read(reader);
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
    public void write(JsonWriter writer, AdvertiserConfig object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Null fields are left out instead of being written as JSON null, so reading this output
        // back leaves them as AdvertiserConfig's constructor set them. The write order differs
        // from the read switch, which does not matter because read matches keys by name in any
        // order.
        if (object.advertiserSettingsUrl != null) {
            writer.name("advertiser_settings_url");
            TypeAdapters.STRING.write(writer, object.advertiserSettingsUrl);
        }
        if (object.adClickAdjustToken != null) {
            writer.name("ad_click_adjust_token");
            TypeAdapters.STRING.write(writer, object.adClickAdjustToken);
        }
        if (object.adImpressionAdjustToken != null) {
            writer.name("ad_impression_adjust_token");
            TypeAdapters.STRING.write(writer, object.adImpressionAdjustToken);
        }
        if (object.ilrdAdjustToken != null) {
            writer.name("ilrd_adjust_token");
            TypeAdapters.STRING.write(writer, object.ilrdAdjustToken);
        }
        writer.endObject();
    }
}
