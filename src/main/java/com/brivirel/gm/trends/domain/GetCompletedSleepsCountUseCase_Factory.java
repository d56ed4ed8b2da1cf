/*
 * Injection factory that creates a completed-sleeps count use case from one sleep data-access
 * provider; every get returns a new use case with a value fetched from that provider, and create
 * returns a new factory.
 */
package com.brivirel.gm.trends.domain;

import com.brivirel.gm.data.adapter.dao.SleepDao;

import javax.inject.Provider;

public final class GetCompletedSleepsCountUseCase_Factory implements Provider {
    private final Provider<SleepDao> sleepDaoProvider;

    public GetCompletedSleepsCountUseCase_Factory(Provider<SleepDao> provider) {
        this.sleepDaoProvider = provider;
    }

    public GetCompletedSleepsCountUseCase get() {
        return new GetCompletedSleepsCountUseCase((SleepDao) this.sleepDaoProvider.get());
    }

    public static GetCompletedSleepsCountUseCase_Factory create(Provider<SleepDao> provider) {
        return new GetCompletedSleepsCountUseCase_Factory(provider);
    }
}
