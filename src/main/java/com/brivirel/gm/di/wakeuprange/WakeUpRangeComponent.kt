/*
 * Per-screen Dagger subcomponent built from WakeUpRangeModule that injects the wake-up range
 * presenter and its settings fragment.
 */
package com.brivirel.gm.di.wakeuprange

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.WakeUpRangePresenter
import com.brivirel.gm.settings.impl.fragment.WakeUpRangeFragment

import dagger.Subcomponent

@PerScreen
@Subcomponent(modules = [(WakeUpRangeModule::class)])
interface WakeUpRangeComponent {

    fun inject(presenter: WakeUpRangePresenter)

    fun inject(fragment: WakeUpRangeFragment)
}
