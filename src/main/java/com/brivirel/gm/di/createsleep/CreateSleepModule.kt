/*
 * Supplies the create-sleep presenter with the sleep and sleep-cycle DAOs plus the navigator,
 * returning it as the CreateSleepContract.Presenter interface. @PerScreen keeps one instance per
 * screen component.
 */
package com.brivirel.gm.di.createsleep

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.adapter.dao.SleepCycleDao
import com.brivirel.gm.data.adapter.dao.SleepDao
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.CreateSleepContract
import com.brivirel.gm.settings.adapter.CreateSleepPresenter

class CreateSleepModule {
    @PerScreen
    internal fun provideCreateSleepPresenter(sleepDao: SleepDao, sleepCycleDao: SleepCycleDao, navigator: Navigator): CreateSleepContract.Presenter =
        CreateSleepPresenter(sleepDao, sleepCycleDao, navigator)
}
