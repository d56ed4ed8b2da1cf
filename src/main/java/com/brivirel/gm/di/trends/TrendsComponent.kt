/*
 * Per-screen Dagger subcomponent from TrendsModule that injects the trends presenter and the
 * trends fragment.
 */
package com.brivirel.gm.di.trends

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.trends.adapter.TrendsPresenter
import com.brivirel.gm.trends.impl.fragment.TrendsFragment

import dagger.Subcomponent

@PerScreen
@Subcomponent(modules = [(TrendsModule::class)])
interface TrendsComponent {

    fun inject(presenter: TrendsPresenter)

    fun inject(fragment: TrendsFragment)
}
