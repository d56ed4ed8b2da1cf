/*
 * Supplies the device-music presenter, one instance per screen, exposed only as its contract
 * interface.
 */
package com.brivirel.gm.di.devicemusic

import android.app.Application
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.DeviceMusicContract
import com.brivirel.gm.settings.adapter.DeviceMusicPresenter
import com.brivirel.gm.sleeptimer.domain.AddTracksUseCase
import com.brivirel.gm.util.PermissionUtil
import io.reactivex.Scheduler

class DeviceMusicModule {
    /**
     * Both schedulers share one type and differ only by their main and playlist qualifiers, and
     * they reach the constructor by position. Swapping them would still compile but run work on
     * the wrong scheduler.
     */
    @PerScreen
    internal fun provideDeviceMusicPresenter(context: Application, permissionUtil: PermissionUtil, navigator: Navigator, @NamedScheduler("main") mainScheduler: Scheduler, @NamedScheduler("playlist") playlistScheduler: Scheduler, addTracksUseCase: AddTracksUseCase): DeviceMusicContract.Presenter =
        DeviceMusicPresenter(context, permissionUtil, navigator, mainScheduler, playlistScheduler, addTracksUseCase)
}
