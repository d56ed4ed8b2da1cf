/*
 * Injection factory that supplies a trends calculation use case built from a sleep data-access
 * provider and a time-source provider; each get call asks both providers afresh and returns a new
 * use case.
 */
package com.brivirel.gm.trends.domain;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.adapter.dao.SleepDao;

import javax.inject.Provider;

public final class CalculateTrendsUseCase_Factory implements Provider {
    private final Provider<SleepDao> sleepDaoProvider;
    private final Provider<TimeProvider> timeProvider;

    public CalculateTrendsUseCase_Factory(Provider<SleepDao> provider, Provider<TimeProvider> provider2) {
        this.sleepDaoProvider = provider;
        this.timeProvider = provider2;
    }

    public CalculateTrendsUseCase get() {
        return new CalculateTrendsUseCase((SleepDao) this.sleepDaoProvider.get(), (TimeProvider) this.timeProvider.get());
    }

    /**
     * Forwards both providers unchanged to a new factory.
     */
    public static CalculateTrendsUseCase_Factory create(Provider<SleepDao> provider, Provider<TimeProvider> provider2) {
        return new CalculateTrendsUseCase_Factory(provider, provider2);
    }
}
