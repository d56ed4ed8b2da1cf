/*
 * Declares per-screen injection points for the auto-lock settings fragment and its presenter.
 */
package com.brivirel.gm.di.autolock

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.AutoLockPresenter
import com.brivirel.gm.settings.impl.fragment.AutoLockFragment

@PerScreen
interface AutoLockComponent {
    fun inject(fragment: AutoLockFragment)
    fun inject(presenter: AutoLockPresenter)
}
