/*
 * Builds the sleep timer settings presenter from in-app preferences, settings, built-in sounds,
 * time formatting, navigation, a track mapper and three playlist use cases, and returns it as
 * SleepTimerSettingsContract.Presenter.
 */
package com.brivirel.gm.di.sleeptimersettings

import android.content.Context
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.settings.adapter.SleepTimerSettingsContract
import com.brivirel.gm.settings.adapter.SleepTimerSettingsPresenter
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase
import com.brivirel.gm.util.TimeFormatter

class SleepTimerSettingsModule {

    /**
     * Unlike the sleep notes modules, no schedulers are passed in, so this provider supplies no
     * threading to the presenter. The ten arguments are forwarded by position and must stay in the
     * constructor's order.
     */
    @PerScreen
    internal fun provideSleepTimerSettingsPresenter(
        inAppPrefs: InAppPrefs,
        settings: Settings,
        builtInSounds: BuiltInSounds,
        timeFormatter: TimeFormatter,
        navigator: Navigator,
        musicTrackParcelableMapper: MusicTrackParcelableMapper,
        getPlaylistUseCase: GetPlaylistUseCase,
        reorderPlaylistUseCase: ReorderPlaylistUseCase,
        deleteMusicTrackUseCase: DeleteMusicTrackUseCase,
        context: Context,
    ): SleepTimerSettingsContract.Presenter {
        // A fresh presenter is built on every call, with Context passed last.
        return SleepTimerSettingsPresenter(
            inAppPrefs,
            settings,
            builtInSounds,
            timeFormatter,
            navigator,
            musicTrackParcelableMapper,
            getPlaylistUseCase,
            reorderPlaylistUseCase,
            deleteMusicTrackUseCase,
            context
        )
    }
}
