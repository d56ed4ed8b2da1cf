/*
 * Dagger subcomponent in the per-screen scope, built from DetailedStatsModule, that injects both
 * the detailed stats presenter and its fragment.
 */
package com.brivirel.gm.di.statistic

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.statistic.adapter.DetailedStatsPresenter
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment

import dagger.Subcomponent

@PerScreen
@Subcomponent(modules = [(DetailedStatsModule::class)])
interface DetailedStatsComponent {

    fun inject(presenter: DetailedStatsPresenter)

    fun inject(fragment: DetailedStatsFragment)
}
