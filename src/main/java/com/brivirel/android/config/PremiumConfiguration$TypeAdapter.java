/*
 * Maps PremiumConfiguration constants to and from JSON strings through a pair of static tables
 * built once in the static block, the same scheme the DistributionType adapter uses. write emits
 * the table's name for the constant, or a JSON null. read looks the string up, so an unrecognized
 * string gives null instead of an exception.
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

public final class PremiumConfiguration$TypeAdapter extends TypeAdapter<PremiumConfiguration>
{

    public static final TypeToken<PremiumConfiguration> TYPE_TOKEN = TypeToken.get(PremiumConfiguration.class);

    /**
     * Both tables are filled only in the static block and are read-only afterwards; the 6 is an
     * initial capacity.
     */
    private static final HashMap<String, PremiumConfiguration> NAME_TO_CONSTANT = new HashMap<String, PremiumConfiguration>(6);
    private static final HashMap<PremiumConfiguration, String> CONSTANT_TO_NAME = new HashMap<PremiumConfiguration, String>(6);

    static
    {
        NAME_TO_CONSTANT.put("free", PremiumConfiguration.FREE);
        NAME_TO_CONSTANT.put("paid", PremiumConfiguration.PAID);
        NAME_TO_CONSTANT.put("premium", PremiumConfiguration.PREMIUM);
        // The JSON name premium_hacked is paired with FREE_HACKED in both tables, so names here do
        // not follow the constant names. A change to one table needs the matching change in the
        // other.
        NAME_TO_CONSTANT.put("premium_hacked", PremiumConfiguration.FREE_HACKED);
        NAME_TO_CONSTANT.put("paid_hacked", PremiumConfiguration.PAID_HACKED);
        NAME_TO_CONSTANT.put("migrated_from_paid", PremiumConfiguration.MIGRATED_FROM_PAID);

        CONSTANT_TO_NAME.put(PremiumConfiguration.FREE, "free");
        CONSTANT_TO_NAME.put(PremiumConfiguration.PAID, "paid");
        CONSTANT_TO_NAME.put(PremiumConfiguration.PREMIUM, "premium");
        CONSTANT_TO_NAME.put(PremiumConfiguration.FREE_HACKED, "premium_hacked");
        CONSTANT_TO_NAME.put(PremiumConfiguration.PAID_HACKED, "paid_hacked");
        CONSTANT_TO_NAME.put(PremiumConfiguration.MIGRATED_FROM_PAID, "migrated_from_paid");
    }

    public PremiumConfiguration$TypeAdapter(Gson gson)
    {
    }

    @Override
    public void write(JsonWriter out, PremiumConfiguration value) throws IOException
    {
        // A constant absent from CONSTANT_TO_NAME is written exactly like a null value.
        out.value(value == null ? null : CONSTANT_TO_NAME.get(value));
    }

    @Override
    public PremiumConfiguration read(JsonReader in) throws IOException
    {
        if (in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            return null;
        }
        else
        {
            // A JSON number is returned as text by nextString and finds no entry; any other
            // non-string, non-null token makes nextString throw.
            return NAME_TO_CONSTANT.get(in.nextString());
        }
    }
}
