/*
 * Provides the auto-lock settings presenter, built from settings, a time formatter and the
 * Application passed as its context, one instance per screen.
 */
package com.brivirel.gm.di.autolock

import android.app.Application
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.AutoLockContract
import com.brivirel.gm.settings.adapter.AutoLockPresenter
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.TimeFormatter

class AutoLockModule {
    @PerScreen
    internal fun provideAutoLockPresenter(settings: Settings, timeFormatter: TimeFormatter, context: Application): AutoLockContract.Presenter =
        AutoLockPresenter(settings, timeFormatter, context)
}
