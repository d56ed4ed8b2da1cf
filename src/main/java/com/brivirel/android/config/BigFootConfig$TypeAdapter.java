/*
 * Converts BigFootConfig to and from JSON with Gson's streaming API. It covers a submit URL, an
 * app SKU, batching limits, two boolean switches and a string-to-string parameters map. read fills
 * a new BigFootConfig from keys in any order, reading numbers and booleans into boxed types and
 * skipping unknown keys. write emits only the fields that are non-null. The parameters map adapter
 * is built once in the constructor and used in both directions. A JSON null or non-object value
 * reads as null.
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
import java.util.HashMap;

public final class BigFootConfig$TypeAdapter extends TypeAdapter<BigFootConfig> {
    /**
     * Type token.
     */
    public static final TypeToken<BigFootConfig> TYPE_TOKEN = TypeToken.get(BigFootConfig.class);

    private final Gson mGson;

    private final TypeAdapter parametersAdapter;

    public BigFootConfig$TypeAdapter(Gson gson) {
        this.mGson = gson;

        // Keys and values both go through the string adapter, and the map comes from the HashMap
        // instantiator, which the HashMap cast in read depends on.
        this.parametersAdapter = new com.vimeo.stag.KnownTypeAdapters.MapTypeAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new com.vimeo.stag.KnownTypeAdapters.HashMapInstantiator());
    }

    @Override
    public BigFootConfig read(JsonReader reader) throws IOException {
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

        final BigFootConfig retVal = new BigFootConfig();

        String fieldName;
        while (reader.hasNext()) {
            fieldName = reader.nextName();
            switch (fieldName) {
                case "app_sku": {
                    retVal.appSku = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "events_batch_sending_interval": {
                    // The interval, the batch sizes and the switches are boxed, so a missing key
                    // leaves the field as constructed and write can omit the field when it is
                    // null.
                    retVal.eventsBatchSendingInterval = (Long) com.vimeo.stag.KnownTypeAdapters.LONG.read(reader);
                    break;
                }
                case "submit_url": {
                    retVal.submitUrl = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "mute": {
                    // Example: {"mute":true,"events_batch_size":50} sets mute to TRUE and
                    // eventsBatchSize to 50, leaving every other field as BigFootConfig's
                    // constructor set it.
                    retVal.mute = (Boolean) TypeAdapters.BOOLEAN.read(reader);
                    break;
                }
                case "send_payload_without_events": {
                    retVal.sendPayloadWithoutEvents = (Boolean) TypeAdapters.BOOLEAN.read(reader);
                    break;
                }
                case "events_batch_size": {
                    // events_batch_size and events_batch_max_size are read independently. Neither
                    // value is compared with the other or range-checked here.
                    retVal.eventsBatchSize = (Integer) com.vimeo.stag.KnownTypeAdapters.INTEGER.read(reader);
                    break;
                }
                case "events_batch_max_size": {
                    retVal.eventsBatchMaxSize = (Integer) com.vimeo.stag.KnownTypeAdapters.INTEGER.read(reader);
                    break;
                }
                case "parameters": {
                    retVal.parameters = (HashMap<String, String>) parametersAdapter.read(reader);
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
    public void write(JsonWriter writer, BigFootConfig object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // The write order differs from the read switch. read matches keys by name, so this output
        // reads back into the same fields.
        if (object.submitUrl != null) {
            writer.name("submit_url");
            TypeAdapters.STRING.write(writer, object.submitUrl);
        }
        if (object.appSku != null) {
            writer.name("app_sku");
            TypeAdapters.STRING.write(writer, object.appSku);
        }
        if (object.eventsBatchSendingInterval != null) {
            writer.name("events_batch_sending_interval");
            com.vimeo.stag.KnownTypeAdapters.LONG.write(writer, object.eventsBatchSendingInterval);
        }
        if (object.mute != null) {
            writer.name("mute");
            TypeAdapters.BOOLEAN.write(writer, object.mute);
        }
        if (object.sendPayloadWithoutEvents != null) {
            writer.name("send_payload_without_events");
            TypeAdapters.BOOLEAN.write(writer, object.sendPayloadWithoutEvents);
        }
        if (object.eventsBatchSize != null) {
            writer.name("events_batch_size");
            com.vimeo.stag.KnownTypeAdapters.INTEGER.write(writer, object.eventsBatchSize);
        }
        if (object.eventsBatchMaxSize != null) {
            writer.name("events_batch_max_size");
            com.vimeo.stag.KnownTypeAdapters.INTEGER.write(writer, object.eventsBatchMaxSize);
        }
        if (object.parameters != null) {
            writer.name("parameters");
            // The map is written through the same adapter used in read, so a round trip keeps its
            // entries as string pairs.
            parametersAdapter.write(writer, object.parameters);
        }
        writer.endObject();
    }
}
