/*
 * A Provider that builds a new SleepCycleDaoImpl on each get() call. It fetches the
 * SleepPhaseMapper from phaseMapperProvider at that moment and holds no DAO instance itself.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;

import javax.inject.Provider;

public final class SleepCycleDaoImpl_Factory implements Provider {
    private final Provider phaseMapperProvider;

    public SleepCycleDaoImpl_Factory(Provider phaseMapperProvider) {
        this.phaseMapperProvider = phaseMapperProvider;
    }

    public static SleepCycleDaoImpl_Factory create(Provider phaseMapperProvider) {
        return new SleepCycleDaoImpl_Factory(phaseMapperProvider);
    }

    @Override
    public SleepCycleDaoImpl get() {
        return new SleepCycleDaoImpl((SleepPhaseMapper) this.phaseMapperProvider.get());
    }
}
