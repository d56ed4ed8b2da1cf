/*
 * Provides the wake-up range presenter, built from the Settings object alone and returned as its
 * contract interface, once per screen scope.
 */
package com.brivirel.gm.di.wakeuprange

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.WakeUpRangeContract
import com.brivirel.gm.settings.adapter.WakeUpRangePresenter
import com.brivirel.gm.settings.impl.Settings

import dagger.Module
import dagger.Provides

@Module
class WakeUpRangeModule {

    @PerScreen
    @Provides
    internal fun provideWakeUpRangePresenter(settings: Settings): WakeUpRangeContract.Presenter =
            WakeUpRangePresenter(settings)
}
