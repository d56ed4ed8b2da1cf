/*
 * Builds the sleep goal presenter from Settings and a TimeFormatter, returning it as the
 * SleepGoalContract.Presenter interface.
 */
package com.brivirel.gm.di.sleepgoal

import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.SleepGoalContract
import com.brivirel.gm.settings.adapter.SleepGoalPresenter
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.TimeFormatter

class SleepGoalModule {
    /**
     * Both arguments are forwarded unchanged, in constructor order.
     */
    @PerScreen
    internal fun provideSleepGoalPresenter(
        settings: Settings,
        timeFormatter: TimeFormatter
    ): SleepGoalContract.Presenter = SleepGoalPresenter(
        settings,
        timeFormatter
    )
}
