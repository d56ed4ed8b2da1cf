/*
 * Converts a ConfigHolder to and from a JSON object with two list-valued keys, app and platforms.
 * Each key holds a JSON array of DistributionConfig objects, parameterized with AppConfig for app
 * and with Config for platforms. The constructor asks Gson for the element adapter of each list
 * and wraps it in a list adapter, so every array element passes through the DistributionConfig
 * adapter. Unknown keys are skipped, null lists are omitted on write, and non-object input reads
 * as null.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class ConfigHolder$TypeAdapter extends TypeAdapter<ConfigHolder>
{

    public static final TypeToken<ConfigHolder> TYPE_TOKEN = TypeToken.get(ConfigHolder.class);

    private final TypeAdapter configDistributionConfigAdapter;
    private final TypeAdapter platformDistributionConfigsAdapter;
    private final TypeAdapter appDistributionConfigAdapter;
    private final TypeAdapter appConfigsAdapter;

    private final Gson mGson;

    public ConfigHolder$TypeAdapter(Gson gson)
    {
        mGson = gson;

        // The element adapter has to exist before the list adapter that wraps it, so each
        // getAdapter call precedes the construction of its list adapter.
        appDistributionConfigAdapter = gson.getAdapter(TypeToken.getParameterized(DistributionConfig.class, AppConfig.class));
        appConfigsAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter(appDistributionConfigAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator());

        configDistributionConfigAdapter = gson.getAdapter(TypeToken.getParameterized(DistributionConfig.class, Config.class));
        platformDistributionConfigsAdapter = new com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter(configDistributionConfigAdapter, new com.vimeo.stag.KnownTypeAdapters.ArrayListInstantiator());
    }

    @Override
    public void write(JsonWriter out, ConfigHolder value) throws IOException
    {
        if (value == null)
        {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Only a null list is omitted; an empty list is still handed to its adapter.
        if (value.appConfigs != null)
        {
            out.name("app");
            appConfigsAdapter.write(out, value.appConfigs);
        }
        if (value.platformDistributionConfigs != null)
        {
            out.name("platforms");
            platformDistributionConfigsAdapter.write(out, value.platformDistributionConfigs);
        }
        out.endObject();
    }

    @Override
    public ConfigHolder read(JsonReader in) throws IOException
    {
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
        ConfigHolder configHolder = new ConfigHolder();
        while (in.hasNext())
        {
            switch (in.nextName())
            {
                case "app":
                    // The list adapter's result is cast to ArrayList, so a list of any other class
                    // would throw ClassCastException here.
                    configHolder.appConfigs = (ArrayList) appConfigsAdapter.read(in);
                    break;
                case "platforms":
                    configHolder.platformDistributionConfigs = (ArrayList) platformDistributionConfigsAdapter.read(in);
                    break;
                // Skipping the value of an unknown key keeps the reader aligned on the next name.
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return configHolder;
    }
}
