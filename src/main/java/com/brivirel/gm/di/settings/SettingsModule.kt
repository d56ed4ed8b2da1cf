/*
 * Creates the settings screen's presenter from Settings, built-in sounds, a time formatter, a
 * permission helper, the snore-file size use case, a navigator, in-app preferences and an Android
 * Context, returning it as SettingsContract.Presenter.
 */
package com.brivirel.gm.di.settings

import android.content.Context
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.settings.adapter.SettingsContract
import com.brivirel.gm.settings.adapter.SettingsPresenter
import com.brivirel.gm.settings.domain.CalculateSnoresFilesSizeUseCase
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.TimeFormatter

class SettingsModule {
    /**
     * Arguments reach SettingsPresenter by position in the order declared here, so any reordering
     * of its constructor parameters needs the same change in this call.
     */
    @PerScreen
    internal fun provideSettingsPresenter(
        settings: Settings,
        builtInSounds: BuiltInSounds,
        timeFormatter: TimeFormatter,
        permissionUtil: PermissionUtil,
        calculateSnoresFilesSizeUseCase: CalculateSnoresFilesSizeUseCase,
        navigator: Navigator,
        inAppPrefs: InAppPrefs,
        context: Context
    ): SettingsContract.Presenter = SettingsPresenter(
        settings,
        builtInSounds,
        timeFormatter,
        permissionUtil,
        calculateSnoresFilesSizeUseCase,
        navigator,
        inAppPrefs,
        context
    )

}
