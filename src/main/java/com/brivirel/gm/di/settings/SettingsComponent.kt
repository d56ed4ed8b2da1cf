/*
 * Lists the classes this component can inject: the settings presenter and SettingsFragment, both
 * marked with PerScreen.
 */
package com.brivirel.gm.di.settings

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.SettingsPresenter
import com.brivirel.gm.settings.impl.fragment.SettingsFragment

@PerScreen
interface SettingsComponent {

    fun inject(target: SettingsPresenter)

    fun inject(target: SettingsFragment)
}
