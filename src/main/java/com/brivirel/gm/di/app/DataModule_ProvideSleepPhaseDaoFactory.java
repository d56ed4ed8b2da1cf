/*
 * Supplies SleepCycleDao objects: get() pulls a SleepPhaseMapper from the held Provider and passes
 * it to DataModule.provideSleepPhaseDao.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataModule_ProvideSleepPhaseDaoFactory implements Provider {
    /**
     * Must yield SleepPhaseMapper instances, for example from
     * DataModule_ProvideSleepPhaseMapperFactory, or the cast in get() throws ClassCastException.
     */
    private final Provider sleepPhaseMapperProvider;

    public DataModule_ProvideSleepPhaseDaoFactory(Provider provider) {
        this.sleepPhaseMapperProvider = provider;
    }

    @Override
    public SleepCycleDao get() {
        return proxyProvideSleepPhaseDao((SleepPhaseMapper) this.sleepPhaseMapperProvider.get());
    }

    public static DataModule_ProvideSleepPhaseDaoFactory create(Provider provider) {
        return new DataModule_ProvideSleepPhaseDaoFactory(provider);
    }

    public static SleepCycleDao proxyProvideSleepPhaseDao(SleepPhaseMapper sleepPhaseMapper) {
        // A null result from the module raises NullPointerException with this message.
        return (SleepCycleDao) Preconditions.checkNotNull(DataModule.provideSleepPhaseDao(sleepPhaseMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
