/*
 * A Gson factory hook that lets subclasses see the raw JSON tree of one config class. It applies
 * only when the requested raw type equals getConfigClass exactly, and returns null for any other
 * type so Gson looks further. Reading parses a JsonElement, converts it with Gson's normal
 * adapter, then calls afterRead with both the object and the tree. Writing converts the value to a
 * tree, calls beforeWrite so the tree can be changed, and then writes that tree.
 */
package com.brivirel.android.houston;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class ConfigAdapterFactory<Config> implements TypeAdapterFactory {

    private TypeAdapter<Config> customizeMyClassAdapter(Gson gson, TypeToken<Config> type) {
        // Asking for the delegate relative to this factory skips it, so the wrapper does not
        // resolve back to itself.
        final TypeAdapter<Config> delegateAdapter = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<Config>() {
            @Override public void write(JsonWriter out, Config value) throws IOException {
                JsonElement tree = delegateAdapter.toJsonTree(value);
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override public Config read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                Config config = delegateAdapter.fromJsonTree(tree);
                afterRead(config, tree);
                return config;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == getConfigClass()
                ? (TypeAdapter<T>) customizeMyClassAdapter(gson, (TypeToken<Config>) type)
                : null;
    }

    protected void beforeWrite(Config config, JsonElement element) {

    }

    protected void afterRead(Config config, JsonElement elements) {

    }

    public abstract Class getConfigClass();
}
