/*
 * Supplies AlarmDao objects on demand: it pulls an AlarmMapper from a held Provider and passes it
 * to DataModule.provideAlarmDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.AlarmDao;
import com.brivirel.gm.data.adapter.mapper.AlarmMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideAlarmDaoFactory implements Provider {
    private final Provider alarmMapperProvider;

    public DataModule_ProvideAlarmDaoFactory(Provider provider) {
        this.alarmMapperProvider = provider;
    }

    @Override
    public AlarmDao get() {
        // Asks the mapper provider again on every call, so whether DAOs share a mapper depends on
        // that provider.
        return proxyProvideAlarmDao((AlarmMapper) this.alarmMapperProvider.get());
    }

    public static DataModule_ProvideAlarmDaoFactory create(Provider provider) {
        return new DataModule_ProvideAlarmDaoFactory(provider);
    }

    public static AlarmDao proxyProvideAlarmDao(AlarmMapper alarmMapper) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null.
        return (AlarmDao) Preconditions.checkNotNull(DataModule.provideAlarmDao(alarmMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
