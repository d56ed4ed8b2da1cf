/*
 * Per-screen Dagger subcomponent built from NightSoundsModule that injects the night sounds
 * presenter and fragment, sharing one scoped presenter and player.
 */
package com.brivirel.gm.di.statistic

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.statistic.adapter.NightSoundsPresenter
import com.brivirel.gm.statistic.impl.fragment.NightSoundsFragment

import dagger.Subcomponent

@PerScreen
@Subcomponent(modules = [(NightSoundsModule::class)])
interface NightSoundsComponent {

    fun inject(presenter: NightSoundsPresenter)

    fun inject(fragment: NightSoundsFragment)
}
