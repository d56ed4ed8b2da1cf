/*
 * Provider that builds a new AlarmStatusStorageImpl on each get, taking the Context and Gson from
 * two untyped providers and casting them. create is a static shorthand for the constructor.
 */
package com.brivirel.gm.data.adapter;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class AlarmStatusStorageImpl_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider gsonProvider;

    public AlarmStatusStorageImpl_Factory(Provider contextProvider, Provider gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public AlarmStatusStorageImpl get() {
        // Nothing is cached here, so each call creates a separate storage instance with its own
        // lazily opened preferences wrapper.
        return new AlarmStatusStorageImpl((Context) contextProvider.get(), (Gson) gsonProvider.get());
    }

    public static AlarmStatusStorageImpl_Factory create(Provider contextProvider, Provider gsonProvider) {
        return new AlarmStatusStorageImpl_Factory(contextProvider, gsonProvider);
    }
}
