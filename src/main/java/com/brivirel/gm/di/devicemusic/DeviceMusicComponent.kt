/*
 * Declares per-screen injection points for the device-music settings fragment and its presenter.
 */
package com.brivirel.gm.di.devicemusic

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.DeviceMusicPresenter
import com.brivirel.gm.settings.impl.fragment.DeviceMusicFragment

@PerScreen
interface DeviceMusicComponent {
    fun inject(fragment: DeviceMusicFragment)
    fun inject(presenter: DeviceMusicPresenter)
}
