/*
 * Declares a screen-scoped injector whose one method fills dependencies into
 * SleepNotesSettingsFragment.
 */
package com.brivirel.gm.di.sleepnotes

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.impl.fragment.SleepNotesSettingsFragment

@PerScreen
interface SleepNotesSettingsComponent {
    fun inject(fragment: SleepNotesSettingsFragment)
}
