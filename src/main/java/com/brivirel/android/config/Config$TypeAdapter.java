/*
 * Converts a Config to and from a JSON object in which each key holds one nested section. Each
 * section is handed to the adapter Gson returns for that section's type token, and the ldTrack
 * string is handled directly. The constructor looks up all twelve section adapters once, so write
 * and read only dispatch to them. Writing emits only non-null fields, in a fixed key order, while
 * reading accepts keys in any order, ignores unknown ones and leaves absent sections as a fresh
 * Config has them. Input that is neither null nor an object is skipped and yields null rather than
 * an error.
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

public final class Config$TypeAdapter extends TypeAdapter<Config>
{

    /**
     * Token under which a Gson instance can be asked for this adapter, in the same way the
     * constructor below obtains the section adapters through their tokens.
     */
    public static final TypeToken<Config> TYPE_TOKEN = TypeToken.get(Config.class);

    /**
     * The section adapters are raw-typed, so read casts each result back to its section class; an
     * adapter returning another type would fail there with ClassCastException.
     */
    private final TypeAdapter premiumConfigurationAdapter;
    private final TypeAdapter am4ConfigAdapter;
    private final TypeAdapter analyticsConfigAdapter;
    private final TypeAdapter adjustConfigAdapter;
    private final TypeAdapter transactionManagerConfigAdapter;
    private final TypeAdapter houstonConfigAdapter;
    private final TypeAdapter advertiserConfigAdapter;
    private final TypeAdapter authConfigAdapter;
    private final TypeAdapter bigFootConfigAdapter;
    private final TypeAdapter consentConfigAdapter;
    private final TypeAdapter brazeConfigAdapter;
    private final TypeAdapter amplitudeConfigAdapter;

    private final Gson mGson;

    public Config$TypeAdapter(Gson gson)
    {
        mGson = gson;

        // Each lookup goes through the given Gson, which caches adapters per token, so the
        // sections are resolved once here instead of on every write or read.
        premiumConfigurationAdapter = gson.getAdapter(PremiumConfiguration$TypeAdapter.TYPE_TOKEN);
        am4ConfigAdapter = gson.getAdapter(Am4Config$TypeAdapter.TYPE_TOKEN);
        analyticsConfigAdapter = gson.getAdapter(AnalyticsConfig$TypeAdapter.TYPE_TOKEN);
        adjustConfigAdapter = gson.getAdapter(AdjustConfig$TypeAdapter.TYPE_TOKEN);
        transactionManagerConfigAdapter = gson.getAdapter(TransactionManagerConfig$TypeAdapter.TYPE_TOKEN);
        houstonConfigAdapter = gson.getAdapter(HoustonConfig$TypeAdapter.TYPE_TOKEN);
        advertiserConfigAdapter = gson.getAdapter(AdvertiserConfig$TypeAdapter.TYPE_TOKEN);
        authConfigAdapter = gson.getAdapter(AuthConfig$TypeAdapter.TYPE_TOKEN);
        bigFootConfigAdapter = gson.getAdapter(BigFootConfig$TypeAdapter.TYPE_TOKEN);
        consentConfigAdapter = gson.getAdapter(ConsentConfig$TypeAdapter.TYPE_TOKEN);
        brazeConfigAdapter = gson.getAdapter(BrazeConfig$TypeAdapter.TYPE_TOKEN);
        amplitudeConfigAdapter = gson.getAdapter(AmplitudeConfig$TypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, Config value) throws IOException
    {
        // A null Config becomes a JSON null, matching what read returns for a JSON null.
        if (value == null)
        {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Null sections are omitted rather than written as null, so reading the output back leaves
        // those fields as a new Config sets them. Keys differ from field names in places, for
        // example am4Config goes under appmessages and advertiserConfig under ads, and read must
        // use the same strings.
        if (value.premiumConfiguration != null)
        {
            out.name("premium_configuration");
            premiumConfigurationAdapter.write(out, value.premiumConfiguration);
        }
        if (value.am4Config != null)
        {
            out.name("appmessages");
            am4ConfigAdapter.write(out, value.am4Config);
        }
        if (value.analyticsConfig != null)
        {
            out.name("analytics");
            analyticsConfigAdapter.write(out, value.analyticsConfig);
        }
        if (value.adjustConfig != null)
        {
            out.name("adjust");
            adjustConfigAdapter.write(out, value.adjustConfig);
        }
        if (value.transactionManagerConfig != null)
        {
            out.name("transaction_manager");
            transactionManagerConfigAdapter.write(out, value.transactionManagerConfig);
        }
        if (value.houstonConfig != null)
        {
            out.name("houston");
            houstonConfigAdapter.write(out, value.houstonConfig);
        }
        if (value.advertiserConfig != null)
        {
            out.name("ads");
            advertiserConfigAdapter.write(out, value.advertiserConfig);
        }
        if (value.authConfig != null)
        {
            out.name("auth");
            authConfigAdapter.write(out, value.authConfig);
        }
        if (value.bigFootConfig != null)
        {
            out.name("bigfoot");
            bigFootConfigAdapter.write(out, value.bigFootConfig);
        }
        if (value.consentConfig != null)
        {
            out.name("consent");
            consentConfigAdapter.write(out, value.consentConfig);
        }
        if (value.brazeConfig != null)
        {
            out.name("braze");
            brazeConfigAdapter.write(out, value.brazeConfig);
        }
        if (value.amplitudeConfig != null)
        {
            out.name("amplitude");
            amplitudeConfigAdapter.write(out, value.amplitudeConfig);
        }
        // ldTrack has no section adapter and goes through Gson's built-in string adapter.
        if (value.ldTrack != null)
        {
            out.name("ldTrack");
            TypeAdapters.STRING.write(out, value.ldTrack);
        }
        out.endObject();
    }

    @Override
    public Config read(JsonReader in) throws IOException
    {
        // Peeking lets the method branch on the token without consuming it.
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken)
        {
            in.nextNull();
            return null;
        }

        // A number, string, array or other non-object value is consumed whole so the reader stays
        // positioned after it, and the whole Config is treated as absent.
        if (JsonToken.BEGIN_OBJECT != jsonToken)
        {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Config config = new Config();
        while (in.hasNext())
        {
            // Keys may come in any order; if a key repeats, the later value overwrites the earlier
            // one. Each case string must equal the name write uses for that field.
            switch (in.nextName())
            {
                case "premium_configuration":
                    config.premiumConfiguration = (PremiumConfiguration) premiumConfigurationAdapter.read(in);
                    break;
                case "appmessages":
                    config.am4Config = (Am4Config) am4ConfigAdapter.read(in);
                    break;
                case "analytics":
                    config.analyticsConfig = (AnalyticsConfig) analyticsConfigAdapter.read(in);
                    break;
                case "adjust":
                    config.adjustConfig = (AdjustConfig) adjustConfigAdapter.read(in);
                    break;
                case "transaction_manager":
                    config.transactionManagerConfig = (TransactionManagerConfig) transactionManagerConfigAdapter.read(in);
                    break;
                case "houston":
                    config.houstonConfig = (HoustonConfig) houstonConfigAdapter.read(in);
                    break;
                case "ads":
                    config.advertiserConfig = (AdvertiserConfig) advertiserConfigAdapter.read(in);
                    break;
                case "auth":
                    config.authConfig = (AuthConfig) authConfigAdapter.read(in);
                    break;
                case "bigfoot":
                    config.bigFootConfig = (BigFootConfig) bigFootConfigAdapter.read(in);
                    break;
                case "consent":
                    config.consentConfig = (ConsentConfig) consentConfigAdapter.read(in);
                    break;
                case "braze":
                    config.brazeConfig = (BrazeConfig) brazeConfigAdapter.read(in);
                    break;
                case "amplitude":
                    config.amplitudeConfig = (AmplitudeConfig) amplitudeConfigAdapter.read(in);
                    break;
                case "ldTrack":
                    config.ldTrack = TypeAdapters.STRING.read(in);
                    break;
                // An unknown key has its value skipped, which keeps the reader in step and lets
                // the JSON carry sections this class does not model.
                default:
                    in.skipValue();
            }
        }
        // endObject needs every member consumed, which the loop ensures by reading or skipping
        // each value.
        in.endObject();

        return config;
    }
}
