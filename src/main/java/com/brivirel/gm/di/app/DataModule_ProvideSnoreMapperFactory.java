/*
 * Supplies SnoreMapper objects, which need a Gson: get() pulls one from the held Provider and
 * passes it to DataModule.provideSnoreMapper.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.mapper.SnoreMapper;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSnoreMapperFactory implements Provider {
    /**
     * Unlike the other mapper factories, this one has an input, so a new factory is built on each
     * create() call rather than held as a single instance.
     */
    private final Provider gsonProvider;

    public DataModule_ProvideSnoreMapperFactory(Provider provider) {
        this.gsonProvider = provider;
    }

    @Override
    public SnoreMapper get() {
        return proxyProvideSnoreMapper((Gson) this.gsonProvider.get());
    }

    public static DataModule_ProvideSnoreMapperFactory create(Provider provider) {
        return new DataModule_ProvideSnoreMapperFactory(provider);
    }

    public static SnoreMapper proxyProvideSnoreMapper(Gson gson) {
        return (SnoreMapper) Preconditions.checkNotNull(DataModule.provideSnoreMapper(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
