/*
 * Supplies SnoreDao objects by pulling a SnoreMapper from a held Provider and passing it to
 * DataModule.provideSnoreDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.data.adapter.mapper.SnoreMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSnoreDaoFactory implements Provider {
    private final Provider snoreMapperProvider;

    public DataModule_ProvideSnoreDaoFactory(Provider provider) {
        this.snoreMapperProvider = provider;
    }

    @Override
    public SnoreDao get() {
        // The mapper provider is consulted on every call, not once at construction.
        return proxyProvideSnoreDao((SnoreMapper) this.snoreMapperProvider.get());
    }

    public static DataModule_ProvideSnoreDaoFactory create(Provider provider) {
        return new DataModule_ProvideSnoreDaoFactory(provider);
    }

    public static SnoreDao proxyProvideSnoreDao(SnoreMapper snoreMapper) {
        // A NullPointerException with this message replaces a null return from the module.
        return (SnoreDao) Preconditions.checkNotNull(DataModule.provideSnoreDao(snoreMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
