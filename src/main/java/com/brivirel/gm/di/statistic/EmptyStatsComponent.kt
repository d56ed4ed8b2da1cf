/*
 * Per-screen subcomponent that injects only the empty stats fragment, using the binding-free
 * EmptyStatsModule.
 */
package com.brivirel.gm.di.statistic

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.statistic.impl.fragment.EmptyStatsFragment

import dagger.Subcomponent

@PerScreen
@Subcomponent(modules = [(EmptyStatsModule::class)])
interface EmptyStatsComponent {

    fun inject(fragment: EmptyStatsFragment)
}
