/*
 * Declares a screen-scoped entry point that supplies dependencies to SleepNotesFragment.
 */
package com.brivirel.gm.di.sleepnotes

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.sleepnotes.impl.SleepNotesFragment

@PerScreen
interface SleepNotesComponent {
    fun inject(fragment: SleepNotesFragment)
}
