/*
 * Declares per-screen injection points for the keep-recordings settings fragment and its
 * presenter.
 */
package com.brivirel.gm.di.keeprecordings

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.KeepRecordingsPresenter
import com.brivirel.gm.settings.impl.fragment.KeepRecordingsFragment

@PerScreen
interface KeepRecordingsComponent {
    fun inject(fragment: KeepRecordingsFragment)
    fun inject(presenter: KeepRecordingsPresenter)
}
