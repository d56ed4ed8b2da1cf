/*
 * Declares the per-screen injection points for the alarms screen, filling the fields of the alarms
 * fragment and of its presenter.
 */
package com.brivirel.gm.di.alarms

import com.brivirel.gm.alarms.adapter.AlarmsPresenter
import com.brivirel.gm.alarms.impl.AlarmsFragment
import com.brivirel.gm.di.activity.BaseScreenComponent
import com.brivirel.gm.di.scope.PerScreen

@PerScreen
interface AlarmsScreenComponent : BaseScreenComponent {
    fun inject(fragment: AlarmsFragment)
    fun inject(presenter: AlarmsPresenter)
}
