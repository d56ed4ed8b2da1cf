/*
 * Converts a ConsentConfig to and from a JSON object with the string keys app_id and app_url,
 * using Gson's built-in string adapter for both. Null fields are left out on write. On read, keys
 * may appear in any order, unknown keys are skipped, and a non-object value is consumed and
 * returns null.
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

public final class ConsentConfig$TypeAdapter extends TypeAdapter<ConsentConfig>
{

    public static final TypeToken<ConsentConfig> TYPE_TOKEN = TypeToken.get(ConsentConfig.class);

    private final Gson mGson;

    public ConsentConfig$TypeAdapter(Gson gson)
    {
        mGson = gson;
    }

    @Override
    public void write(JsonWriter out, ConsentConfig value) throws IOException
    {
        if (value == null)
        {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Each field is written only when set, so a missing key and a null field round-trip to the
        // same state.
        if (value.appId != null)
        {
            out.name("app_id");
            TypeAdapters.STRING.write(out, value.appId);
        }
        if (value.appUrl != null)
        {
            out.name("app_url");
            TypeAdapters.STRING.write(out, value.appUrl);
        }
        out.endObject();
    }

    @Override
    public ConsentConfig read(JsonReader in) throws IOException
    {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken)
        {
            in.nextNull();
            return null;
        }

        // Consuming the unexpected value with skipValue keeps an enclosing reader, such as the one
        // in Config's adapter, aligned on its next key.
        if (JsonToken.BEGIN_OBJECT != jsonToken)
        {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ConsentConfig consentConfig = new ConsentConfig();
        while (in.hasNext())
        {
            switch (in.nextName())
            {
                // A JSON null here sets appId to null through the string adapter instead of
                // failing.
                case "app_id":
                    consentConfig.appId = TypeAdapters.STRING.read(in);
                    break;
                case "app_url":
                    consentConfig.appUrl = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return consentConfig;
    }
}
