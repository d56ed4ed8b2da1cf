/*
 * Tells Dagger how to build the detailed stats presenter. One provider method takes the sleep
 * list, sleep cycle, snore and delete use cases plus navigation, in-app prefs and permission
 * helpers, and returns the presenter behind its contract interface.
 */
package com.brivirel.gm.di.statistic

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.statistic.adapter.DetailedStatsContract
import com.brivirel.gm.statistic.adapter.DetailedStatsPresenter
import com.brivirel.gm.statistic.domain.DeleteSleepUseCase
import com.brivirel.gm.statistic.domain.GetSleepCyclesUserCase
import com.brivirel.gm.statistic.domain.GetSleepListUseCase
import com.brivirel.gm.statistic.domain.GetSnoresUseCase
import com.brivirel.gm.util.PermissionUtil

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class DetailedStatsModule {

    /**
     * PerScreen scope means one presenter instance per DetailedStatsComponent, so the fragment and
     * the presenter injection through that component see the same object. Only the main scheduler
     * is requested here; no io scheduler is passed, unlike the weeks stats module.
     */
    @PerScreen
    @Provides
    internal fun provideWeeksStatsPresenter(getSleepListUseCase: GetSleepListUseCase,
                                            getSleepCyclesUserCase: GetSleepCyclesUserCase,
                                            getSnoresUseCase: GetSnoresUseCase,
                                            deleteSleepUseCase: DeleteSleepUseCase,
                                            @NamedScheduler("main") mainScheduler: Scheduler,
                                            navigator: Navigator,
                                            inAppPrefs: InAppPrefs,
                                            permissionUtil: PermissionUtil): DetailedStatsContract.Presenter {
        // Arguments are positional and follow the DetailedStatsPresenter constructor order, so
        // reordering parameters there needs a matching change here.
        return DetailedStatsPresenter(getSleepListUseCase,
                                      getSleepCyclesUserCase,
                                      getSnoresUseCase,
                                      deleteSleepUseCase,
                                      mainScheduler,
                                      navigator,
                                      inAppPrefs,
                                      permissionUtil)
    }
}
