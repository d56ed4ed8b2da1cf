/*
 * Supplies AlarmStatusStorage objects by pulling a Context and a Gson from two held Providers and
 * passing both to DataModule.provideAlarmStatusStorage.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideAlarmStatusStorageFactory implements Provider {
    private final Provider contextProvider;
    private final Provider gsonProvider;

    /**
     * Argument order matters: the first provider must yield a Context and the second a Gson, or
     * the casts in get() throw ClassCastException.
     */
    public DataModule_ProvideAlarmStatusStorageFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.gsonProvider = provider2;
    }

    @Override
    public AlarmStatusStorage get() {
        return proxyProvideAlarmStatusStorage((Context) this.contextProvider.get(), (Gson) this.gsonProvider.get());
    }

    public static DataModule_ProvideAlarmStatusStorageFactory create(Provider provider, Provider provider2) {
        return new DataModule_ProvideAlarmStatusStorageFactory(provider, provider2);
    }

    /**
     * Throws NullPointerException with the given message if the module method returns null.
     */
    public static AlarmStatusStorage proxyProvideAlarmStatusStorage(Context context, Gson gson) {
        return (AlarmStatusStorage) Preconditions.checkNotNull(DataModule.provideAlarmStatusStorage(context, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
