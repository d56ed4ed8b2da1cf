/*
 * Screen-scoped injector for the sleep tracker presenter and fragment; it also carries whatever
 * BaseScreenComponent declares, besides its two inject overloads.
 */
package com.brivirel.gm.di.sleeptracker

import com.brivirel.gm.di.activity.BaseScreenComponent
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.trackingscreen.adapter.SleepTrackerPresenter
import com.brivirel.gm.trackingscreen.impl.SleepTrackerFragment

@PerScreen
interface SleepTrackerScreenComponent : BaseScreenComponent {
    fun inject(presenter: SleepTrackerPresenter)
    fun inject(fragment: SleepTrackerFragment)
}
