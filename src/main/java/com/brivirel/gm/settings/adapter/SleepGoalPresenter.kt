/*
 * Steps the sleep goal stored in Settings up or down by SLEEP_GOAL_STEP and shows it as formatted
 * duration text. On creation the stored value is shown as is, without rounding.
 */
package com.brivirel.gm.settings.adapter

import android.os.Bundle
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.TimeFormatter

class SleepGoalPresenter(
    private val settings: Settings,
    private val timeFormatter: TimeFormatter
) : SleepGoalContract.Presenter() {
    // sleep goal in minutes: 30-minute steps, clamped to 300..660
    override fun onPlusClicked() {
        var sleepGoal = settings.sleepGoal + Settings.SLEEP_GOAL_STEP
        // Rounds down to a multiple of the step, so an off-step value snaps to the grid; with a
        // step of 30, 425 becomes 455 and then 450.
        sleepGoal -= sleepGoal % Settings.SLEEP_GOAL_STEP
        if (sleepGoal > Settings.MAX_SLEEP_GOAL)
            sleepGoal = Settings.MAX_SLEEP_GOAL
        settings.sleepGoal = sleepGoal
        view?.onSleepGoalUpdate(timeFormatter.formatDurationInMinutes(sleepGoal))
    }

    override fun onMinusClicked() {
        var sleepGoal = settings.sleepGoal - Settings.SLEEP_GOAL_STEP
        sleepGoal -= sleepGoal % Settings.SLEEP_GOAL_STEP
        // The clamp runs after rounding, so the stored result never falls below MIN_SLEEP_GOAL.
        if (sleepGoal < Settings.MIN_SLEEP_GOAL)
            sleepGoal = Settings.MIN_SLEEP_GOAL
        settings.sleepGoal = sleepGoal
        view?.onSleepGoalUpdate(timeFormatter.formatDurationInMinutes(sleepGoal))
    }

    override fun onViewCreated(view: SleepGoalContract.View?, viewArgs: Any?, savedState: Bundle?) {
        super.onViewCreated(view, viewArgs, savedState)
        view?.onSleepGoalUpdate(timeFormatter.formatDurationInMinutes(settings.sleepGoal))
    }
}
