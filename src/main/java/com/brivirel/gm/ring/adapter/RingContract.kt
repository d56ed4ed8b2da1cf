/*
 * Defines the contract for an alarm-ringing screen: the view shows clock time, weather, ringing
 * state and snooze countdown and can navigate away, while the presenter handles snooze and stop
 * clicks.
 */
package com.brivirel.gm.ring.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.WeatherHour
import com.brivirel.gm.ring.impl.RingingStatus

class RingContract {

    interface View : BaseMvpView {

        fun showTime(hour: Int, minute: Int, second: Int)

        fun showWeather(weatherHours: List<WeatherHour>?)

        fun showRingingStatus(ringingAlarm: RingingStatus?)

        fun showRemainingTime(remainingTime: Long)

        fun openMainScreen()

        fun openNightStatsScreen(sleepId: Long)
    }


    abstract class Presenter : BasePresenter<View>() {

        abstract fun onSnoozeClick()

        abstract fun onStopClick()

        abstract fun setScreenRecreating(screenRecreating: Boolean)

    }

    companion object {
        /**
         * Bundle key the presenter reads for the alarm id only when saved state did not supply a
         * nonzero one.
         */
        const val EXTRA_SNOOZED_ALARM_ID = "snoozed_alarm_id"
    }
}
