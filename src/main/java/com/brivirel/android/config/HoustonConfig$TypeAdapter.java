/*
 * Converts a HoustonConfig to and from a flat JSON object of five string keys, each handled by
 * Gson's built-in string adapter. Field and key names differ in case and form, for example
 * ldTrackAdjustEventToken is keyed ldtrack_adjust_event_token, so write and read must be changed
 * together. Null fields are omitted on write. On read, key order does not matter, unknown keys are
 * skipped, and a non-object value is consumed and read as null.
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

public final class HoustonConfig$TypeAdapter extends TypeAdapter<HoustonConfig>
{

    public static final TypeToken<HoustonConfig> TYPE_TOKEN = TypeToken.get(HoustonConfig.class);

    private final Gson mGson;

    public HoustonConfig$TypeAdapter(Gson gson)
    {
        mGson = gson;
    }

    @Override
    public void write(JsonWriter out, HoustonConfig value) throws IOException
    {
        if (value == null)
        {
            out.nullValue();
            return;
        }

        out.beginObject();
        // These key strings are the ones read matches in its switch; a mismatch would write a key
        // that reads back as unknown and gets dropped.
        if (value.apiSecretKey != null)
        {
            out.name("api_secret_key");
            TypeAdapters.STRING.write(out, value.apiSecretKey);
        }
        if (value.apiKey != null)
        {
            out.name("api_key");
            TypeAdapters.STRING.write(out, value.apiKey);
        }
        if (value.configUrl != null)
        {
            out.name("config_url");
            TypeAdapters.STRING.write(out, value.configUrl);
        }
        if (value.ldTrackAdjustEventToken != null)
        {
            out.name("ldtrack_adjust_event_token");
            TypeAdapters.STRING.write(out, value.ldTrackAdjustEventToken);
        }
        if (value.subldTrackAdjustEventToken != null)
        {
            out.name("subldtrack_adjust_event_token");
            TypeAdapters.STRING.write(out, value.subldTrackAdjustEventToken);
        }
        out.endObject();
    }

    @Override
    public HoustonConfig read(JsonReader in) throws IOException
    {
        // The null and non-object checks below run before any key is read, so neither case creates
        // a HoustonConfig.
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken)
        {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken)
        {
            in.skipValue();
            return null;
        }

        in.beginObject();
        HoustonConfig houstonConfig = new HoustonConfig();
        while (in.hasNext())
        {
            // Matching is exact and case-sensitive, so the ldtrack keys here must be all
            // lowercase, unlike the ldTrack key in Config's adapter.
            switch (in.nextName())
            {
                case "api_secret_key":
                    houstonConfig.apiSecretKey = TypeAdapters.STRING.read(in);
                    break;
                case "api_key":
                    houstonConfig.apiKey = TypeAdapters.STRING.read(in);
                    break;
                case "config_url":
                    houstonConfig.configUrl = TypeAdapters.STRING.read(in);
                    break;
                case "ldtrack_adjust_event_token":
                    houstonConfig.ldTrackAdjustEventToken = TypeAdapters.STRING.read(in);
                    break;
                case "subldtrack_adjust_event_token":
                    houstonConfig.subldTrackAdjustEventToken = TypeAdapters.STRING.read(in);
                    break;
                // A skipped value may be of any JSON kind, including nested objects or arrays.
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return houstonConfig;
    }
}
