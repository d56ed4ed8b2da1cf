/*
 * Supplies SleepDao objects: get() takes a SleepMapper from the held Provider and passes it to
 * DataModule.provideSmartAlarmDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSmartAlarmDaoFactory implements Provider {
    /**
     * Must yield SleepMapper instances, such as those from
     * DataModule_ProvideSmartSleepMapperFactory, or the cast in get() fails.
     */
    private final Provider sleepMapperProvider;

    public DataModule_ProvideSmartAlarmDaoFactory(Provider provider) {
        this.sleepMapperProvider = provider;
    }

    @Override
    public SleepDao get() {
        return proxyProvideSmartAlarmDao((SleepMapper) this.sleepMapperProvider.get());
    }

    public static DataModule_ProvideSmartAlarmDaoFactory create(Provider provider) {
        return new DataModule_ProvideSmartAlarmDaoFactory(provider);
    }

    public static SleepDao proxyProvideSmartAlarmDao(SleepMapper sleepMapper) {
        // Throws NullPointerException with this message on a null result.
        return (SleepDao) Preconditions.checkNotNull(DataModule.provideSmartAlarmDao(sleepMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
