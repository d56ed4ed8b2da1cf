/*
 * Declares per-screen injection points for the create-sleep settings fragment and its presenter.
 */
package com.brivirel.gm.di.createsleep

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.CreateSleepPresenter
import com.brivirel.gm.settings.impl.fragment.CreateSleepFragment

@PerScreen
interface CreateSleepComponent {
    fun inject(fragment: CreateSleepFragment)
    fun inject(presenter: CreateSleepPresenter)
}
