package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter

import java.util.Calendar

/**
 * Contract for manually entering a past sleep with a start, an end and a goal.
 */
class CreateSleepContract {

    interface View : BaseMvpView {
        /**
         * targetSleep is in whole hours.
         */
        fun showCurrentUI(
            start: Calendar,
            end: Calendar,
            targetSleep: Int
        )
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun saveSleep()

        abstract fun setStartTime(hour: Int, minute: Int)

        abstract fun setEndTime(hour: Int, minute: Int)

        /**
         * month is passed straight to Calendar.MONTH, so it is zero-based.
         */
        abstract fun setStartDate(year: Int, month: Int, dayOfMonth: Int)

        abstract fun setEndDate(year: Int, month: Int, dayOfMonth: Int)

        abstract val startCalendar: Calendar

        abstract val endCalendar: Calendar

        /**
         * Takes whole hours. The presenter stores the goal in milliseconds.
         */
        abstract fun setSleepGoal(goalHours: Int)
    }
}
