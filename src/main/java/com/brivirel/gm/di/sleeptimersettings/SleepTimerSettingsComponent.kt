/*
 * Screen-scoped injector whose two inject overloads, picked by argument type, serve the sleep
 * timer settings presenter and fragment.
 */
package com.brivirel.gm.di.sleeptimersettings

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.SleepTimerSettingsPresenter
import com.brivirel.gm.settings.impl.fragment.SleepTimerSettingsFragment

@PerScreen
interface SleepTimerSettingsComponent {
    fun inject(presenter: SleepTimerSettingsPresenter)
    fun inject(fragment: SleepTimerSettingsFragment)
}
