/*
 * Supplies the weeks stats presenter with its week-stats use case, the navigator and two
 * schedulers.
 */
package com.brivirel.gm.di.statistic

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.statistic.adapter.WeeksStatsContract
import com.brivirel.gm.statistic.adapter.WeeksStatsPresenter
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class WeeksStatsScreenModule {

    /**
     * The two Scheduler parameters share a type and are told apart only by the NamedScheduler
     * qualifier; dropping either annotation would leave Dagger unable to choose a binding. In the
     * call below the navigator comes before the schedulers, main first and then io.
     */
    @PerScreen
    @Provides
    internal fun provideWeeksStatsPresenter(getWeekStatsUseCase: GetWeekStatsUseCase,
                                            navigator: Navigator,
                                            @NamedScheduler("main") mainScheduler: Scheduler,
                                            @NamedScheduler("io") ioScheduler: Scheduler): WeeksStatsContract.Presenter {
        return WeeksStatsPresenter(getWeekStatsUseCase,
                                   navigator,
                                   mainScheduler,
                                   ioScheduler)
    }
}
