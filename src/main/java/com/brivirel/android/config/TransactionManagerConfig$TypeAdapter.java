/*
 * Reads and writes TransactionManagerConfig as a JSON object with snake_case keys for Gson. read
 * walks the object key by key, filling a new instance and skipping unknown keys. write emits each
 * non-null field under the same key names. String fields go through Gson's built-in string
 * adapter, and trackable_processors goes through a list-of-strings adapter created once per
 * adapter instance. The key names in read and write must be kept in step, or values will not
 * round-trip.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters.ListInstantiator;
import com.vimeo.stag.KnownTypeAdapters.ListTypeAdapter;
import com.vimeo.stag.KnownTypeAdapters.PrimitiveBooleanTypeAdapter;

import java.io.IOException;
import java.util.List;

public final class TransactionManagerConfig$TypeAdapter extends TypeAdapter {
    public static final TypeToken<TransactionManagerConfig> TYPE_TOKEN = TypeToken.get(TransactionManagerConfig.class);

    /**
     * Built once in the constructor and reused for every read and write of trackable_processors.
     * It converts between a JSON array of strings and a List.
     */
    private final TypeAdapter trackableProcessorsAdapter;

    private final Gson mGson;

    public TransactionManagerConfig$TypeAdapter(Gson gson) {
        mGson = gson;
        trackableProcessorsAdapter = new ListTypeAdapter(TypeAdapters.STRING, new ListInstantiator());
    }

    @Override
    public TransactionManagerConfig read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        }
        // Any value that is not an object, such as a bare string or an array, is consumed and
        // produces null instead of throwing. This leaves the reader positioned after the bad
        // value.
        if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        // Fields whose keys are absent from the JSON keep whatever the TransactionManagerConfig
        // constructor sets.
        TransactionManagerConfig instance = new TransactionManagerConfig();
        while (jsonReader.hasNext()) {
            String _name = jsonReader.nextName();
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            switch (_name) {
                case "api_secret_key": {
                    instance.apiSecretKey = (String) TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "api_key": {
                    instance.apiKey = (String) TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "server_url": {
                    instance.serverUrl = (String) TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "need_update_status": {
                    instance.needUpdateStatus = PrimitiveBooleanTypeAdapter.read(jsonReader, instance.needUpdateStatus);
                    break;
                }
                case "adjust_purchase_attribution_token": {
                    instance.adjustPurchaseAttributionToken = (String) TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "trackable_processors": {
                    instance.trackableProcessors = (List) trackableProcessorsAdapter.read(jsonReader);
                    break;
                }
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do not break parsing.
                default: {
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
        return instance;
    }

    public void write(JsonWriter jsonWriter, TransactionManagerConfig instance) throws IOException {
        if (instance == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Null string fields are left out entirely rather than written as JSON null. Reading such
        // output back leaves them at the constructor's defaults.
        if (instance.apiSecretKey != null) {
            jsonWriter.name("api_secret_key");
            TypeAdapters.STRING.write(jsonWriter, instance.apiSecretKey);
        }
        if (instance.apiKey != null) {
            jsonWriter.name("api_key");
            TypeAdapters.STRING.write(jsonWriter, instance.apiKey);
        }
        if (instance.serverUrl != null) {
            jsonWriter.name("server_url");
            TypeAdapters.STRING.write(jsonWriter, instance.serverUrl);
        }
        // Unlike the other fields, need_update_status has no null check and is written every time.
        jsonWriter.name("need_update_status");
        jsonWriter.value(instance.needUpdateStatus);
        if (instance.adjustPurchaseAttributionToken != null) {
            jsonWriter.name("adjust_purchase_attribution_token");
            TypeAdapters.STRING.write(jsonWriter, instance.adjustPurchaseAttributionToken);
        }
        if (instance.trackableProcessors != null) {
            jsonWriter.name("trackable_processors");
            trackableProcessorsAdapter.write(jsonWriter, instance.trackableProcessors);
        }
        jsonWriter.endObject();
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        // This is the bridge for Gson's raw TypeAdapter signature. A value of another type fails
        // here with a ClassCastException.
        write(jsonWriter, (TransactionManagerConfig) value);
    }
}
