/*
 * Converts a DistributionConfig<T> to and from a JSON object holding a distribution_type string
 * and a configs array of T. The constructor takes the element type from its first type argument
 * and builds the ArrayList<T> token from it. It then asks Gson for that list's adapter and for the
 * DistributionType adapter used by the enum key. No TYPE_TOKEN is declared, because the adapter
 * depends on T.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class DistributionConfig$TypeAdapter<T extends ValidConfig> extends TypeAdapter<DistributionConfig<T>>
{

    private final TypeAdapter distributionTypeAdapter;
    private final TypeAdapter configsAdapter;

    private final Gson mGson;

    public DistributionConfig$TypeAdapter(Gson gson, Type... types)
    {
        mGson = gson;

        // At least one type must be passed, since types[0] is read unchecked. For
        // DistributionConfig<AppConfig> the type is AppConfig, which gives an adapter for
        // ArrayList<AppConfig>.
        Type type = TypeToken.get(types[0]).getType();
        final TypeToken parameterized = TypeToken.getParameterized(ArrayList.class, type);
        distributionTypeAdapter = gson.getAdapter(DistributionType$TypeAdapter.TYPE_TOKEN);
        configsAdapter = gson.getAdapter(parameterized);
    }

    @Override
    public void write(JsonWriter out, DistributionConfig<T> value) throws IOException
    {
        if (value == null)
        {
            out.nullValue();
            return;
        }

        out.beginObject();
        if (value.distributionType != null)
        {
            out.name("distribution_type");
            distributionTypeAdapter.write(out, value.distributionType);
        }
        if (value.configs != null)
        {
            out.name("configs");
            configsAdapter.write(out, value.configs);
        }
        out.endObject();
    }

    @Override
    public DistributionConfig<T> read(JsonReader in) throws IOException
    {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken)
        {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped and the whole DistributionConfig reads as null.
        if (JsonToken.BEGIN_OBJECT != jsonToken)
        {
            in.skipValue();
            return null;
        }

        in.beginObject();
        DistributionConfig<T> distributionConfig = new DistributionConfig<>();
        while (in.hasNext())
        {
            switch (in.nextName())
            {
                case "distribution_type":
                    // An unrecognized distribution_type string comes back from the enum adapter as
                    // null, so distributionType can be null even when the key is present.
                    distributionConfig.distributionType = (DistributionType) distributionTypeAdapter.read(in);
                    break;
                case "configs":
                    // The cast to ArrayList<T> is unchecked; the elements come from whatever
                    // adapter Gson chose for the type given to the constructor.
                    distributionConfig.configs = (ArrayList<T>) configsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return distributionConfig;
    }
}
