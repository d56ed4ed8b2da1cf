/*
 * Produces CreateSleepPresenter objects from providers of a SleepDao, a SleepCycleDao and a
 * Navigator. The providers are kept as given, and each get() call resolves all three in that order
 * and hands them to the presenter constructor.
 */
package com.brivirel.gm.settings.adapter;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.adapter.dao.SleepDao;

import javax.inject.Provider;

public final class CreateSleepPresenter_Factory implements Provider<CreateSleepPresenter> {
    private final Provider<SleepDao> sleepDaoProvider;

    private final Provider<SleepCycleDao> sleepCycleDaoProvider;

    private final Provider<Navigator> navigatorProvider;

    public CreateSleepPresenter_Factory(
            Provider<SleepDao> sleepDaoProvider,
            Provider<SleepCycleDao> sleepCycleDaoProvider,
            Provider<Navigator> navigatorProvider) {
        this.sleepDaoProvider = sleepDaoProvider;
        this.sleepCycleDaoProvider = sleepCycleDaoProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public CreateSleepPresenter get() {
        // Each call resolves the three dependencies again. Whether the DAOs come back as shared
        // objects depends on the providers passed in, not on this class.
        return new CreateSleepPresenter(
                sleepDaoProvider.get(), sleepCycleDaoProvider.get(), navigatorProvider.get());
    }

    public static CreateSleepPresenter_Factory create(
            Provider<SleepDao> sleepDaoProvider,
            Provider<SleepCycleDao> sleepCycleDaoProvider,
            Provider<Navigator> navigatorProvider) {
        return new CreateSleepPresenter_Factory(
                sleepDaoProvider, sleepCycleDaoProvider, navigatorProvider);
    }
}
