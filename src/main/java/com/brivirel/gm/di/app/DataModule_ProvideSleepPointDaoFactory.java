/*
 * Supplies SleepPointDao objects by taking a SleepPointMapper from a held Provider and passing it
 * to DataModule.provideSleepPointDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepPointDao;
import com.brivirel.gm.data.adapter.mapper.SleepPointMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepPointDaoFactory implements Provider {
    private final Provider sleepPointMapperProvider;

    public DataModule_ProvideSleepPointDaoFactory(Provider provider) {
        this.sleepPointMapperProvider = provider;
    }

    @Override
    public SleepPointDao get() {
        // Queries the provider on each call, so whether the mapper is fresh or shared depends
        // entirely on what that provider does.
        return proxyProvideSleepPointDao((SleepPointMapper) this.sleepPointMapperProvider.get());
    }

    public static DataModule_ProvideSleepPointDaoFactory create(Provider provider) {
        return new DataModule_ProvideSleepPointDaoFactory(provider);
    }

    public static SleepPointDao proxyProvideSleepPointDao(SleepPointMapper sleepPointMapper) {
        // A null from the module becomes a NullPointerException with this message.
        return (SleepPointDao) Preconditions.checkNotNull(DataModule.provideSleepPointDao(sleepPointMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
