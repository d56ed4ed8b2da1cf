/*
 * A Provider that builds a new AlarmDaoImpl on each get() call. It asks alarmMapperProvider for
 * the AlarmMapper at that moment and holds no DAO instance itself.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.adapter.mapper.AlarmMapper;

import javax.inject.Provider;

public final class AlarmDaoImpl_Factory implements Provider {
    private final Provider alarmMapperProvider;

    public AlarmDaoImpl_Factory(Provider alarmMapperProvider) {
        this.alarmMapperProvider = alarmMapperProvider;
    }

    public static AlarmDaoImpl_Factory create(Provider alarmMapperProvider) {
        return new AlarmDaoImpl_Factory(alarmMapperProvider);
    }

    @Override
    public AlarmDaoImpl get() {
        return new AlarmDaoImpl((AlarmMapper) this.alarmMapperProvider.get());
    }
}
