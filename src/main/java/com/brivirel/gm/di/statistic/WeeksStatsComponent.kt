/*
 * Per-screen Dagger subcomponent, configured by WeeksStatsScreenModule, that injects the weeks
 * stats presenter and fragment from one scoped graph.
 */
package com.brivirel.gm.di.statistic

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.statistic.adapter.WeeksStatsPresenter
import com.brivirel.gm.statistic.impl.fragment.WeeksStatsFragment

import dagger.Subcomponent

@PerScreen
@Subcomponent(modules = [(WeeksStatsScreenModule::class)])
interface WeeksStatsComponent {

    fun inject(presenter: WeeksStatsPresenter)

    fun inject(fragment: WeeksStatsFragment)
}
