/*
 * Maps DistributionType constants to and from lowercase JSON strings through two static lookup
 * tables filled in the static block. The tables must stay inverse of each other. A constant
 * missing from CONSTANT_TO_NAME is written as null, and a string missing from NAME_TO_CONSTANT
 * reads as null rather than failing.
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

public final class DistributionType$TypeAdapter extends TypeAdapter<DistributionType>
{

    public static final TypeToken<DistributionType> TYPE_TOKEN = TypeToken.get(DistributionType.class);

    /**
     * The 8 is only an initial capacity, not a limit on entries.
     */
    private static final HashMap<String, DistributionType> NAME_TO_CONSTANT = new HashMap<String, DistributionType>(8);
    private static final HashMap<DistributionType, String> CONSTANT_TO_NAME = new HashMap<DistributionType, String>(8);

    static
    {
        NAME_TO_CONSTANT.put("google", DistributionType.GOOGLE);
        NAME_TO_CONSTANT.put("oem", DistributionType.OEM);
        NAME_TO_CONSTANT.put("samsung", DistributionType.SAMSUNG);
        NAME_TO_CONSTANT.put("amazon", DistributionType.AMAZON);
        NAME_TO_CONSTANT.put("china", DistributionType.CHINA);
        NAME_TO_CONSTANT.put("huawei", DistributionType.HUAWEI);
        // HUAWEI_CHINA is stored under the shorter JSON name huawei_cn, so JSON names cannot be
        // derived from constant names.
        NAME_TO_CONSTANT.put("huawei_cn", DistributionType.HUAWEI_CHINA);
        NAME_TO_CONSTANT.put("other", DistributionType.OTHER);

        CONSTANT_TO_NAME.put(DistributionType.GOOGLE, "google");
        CONSTANT_TO_NAME.put(DistributionType.OEM, "oem");
        CONSTANT_TO_NAME.put(DistributionType.SAMSUNG, "samsung");
        CONSTANT_TO_NAME.put(DistributionType.AMAZON, "amazon");
        CONSTANT_TO_NAME.put(DistributionType.CHINA, "china");
        CONSTANT_TO_NAME.put(DistributionType.HUAWEI, "huawei");
        CONSTANT_TO_NAME.put(DistributionType.HUAWEI_CHINA, "huawei_cn");
        CONSTANT_TO_NAME.put(DistributionType.OTHER, "other");
    }

    public DistributionType$TypeAdapter(Gson gson)
    {
    }

    @Override
    public void write(JsonWriter out, DistributionType value) throws IOException
    {
        // A null, or a constant without a name, reaches JsonWriter.value as null. That writes a
        // JSON null, or inside an object with null serialization off it drops the pending key as
        // well.
        final String v = value == null ? null : CONSTANT_TO_NAME.get(value);
        out.value(v);
    }

    @Override
    public DistributionType read(JsonReader in) throws IOException
    {
        if (in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            return null;
        }
        else
        {
            // nextString also accepts a JSON number and returns its text, which finds no entry and
            // gives null; an object, array or boolean makes it throw IllegalStateException.
            final String n = in.nextString();
            return NAME_TO_CONSTANT.get(n);
        }
    }
}
