/*
 * Shows and updates the sleep tracker screen through a view binding. Call init first, because
 * every other method writes to the binding it stores; settings and timeFormatter must also be set
 * before the text methods run. The state setters record Int codes and then reapply visibility, and
 * only the alarm code changes anything there. The remaining methods write text: the clock with an
 * optional AM/PM label, the time left to sleep, and the alarm time or range.
 */
package com.brivirel.gm.trackingscreen.impl

import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSleepTrackerBinding
import java.util.Locale

internal class SleepTrackerScreenViewHelper {
    /**
     * State codes are grouped by tens per concern (alarm 0–1, player 10–11, tracking 20–21,
     * weather 30–31), so codes from different groups never collide.
     */
    companion object {
        const val STATE_NO_ALARM = 0
        const val STATE_ALARM_EXIST = 1

        const val STATE_PLAYER_ACTIVE = 10
        const val STATE_PLAYER_INACTIVE = 11

        const val STATE_NO_TRACKING = 20
        const val STATE_TRACKING_ACTIVE = 21

        const val STATE_NO_WEATHER = 30
        const val STATE_WEATHER_EXIST = 31
    }

    lateinit var settings: Settings

    lateinit var timeFormatter: TimeFormatter

    private lateinit var view: FragmentSleepTrackerBinding

    /**
     * -1 means no minute has been shown yet; destroy resets it to this value.
     */
    var currentMinute: Int = -1

    private var alarmState = STATE_NO_ALARM
    private var playerState = STATE_PLAYER_INACTIVE
    private var trackingState = STATE_TRACKING_ACTIVE
    private var weatherState = STATE_NO_WEATHER

    /**
     * Hides the alarm group, clock, AM/PM label and stop button; the clock and stop button become
     * visible again only through applyViewState.
     */
    fun init(sleepTrackerView: FragmentSleepTrackerBinding) {
        view = sleepTrackerView

        view.apply {
            alarmDataGroup.hide()
            tvClock.hide()
            tvTimeUnit.hide()
            btnStop.hide()
        }
    }

    fun prepareViewInitialState(alarmState: Int, playerState: Int, trackingState: Int, weatherState: Int) {
        this.alarmState = alarmState
        this.playerState = playerState
        this.trackingState = trackingState
        this.weatherState = weatherState
        applyViewState()
    }

    fun changeAlarmState(state: Int) {
        alarmState = state
        applyViewState()
    }

    fun changeWeatherState(state: Int) {
        weatherState = state
        applyViewState()
    }

    /**
     * Forgets the minute shown, so the clock of the next view is drawn at once.
     */
    fun destroy() {
        currentMinute = -1
    }

    /**
     * alarmDataGroup follows alarmState alone, and any code other than STATE_ALARM_EXIST hides it;
     * the clock and stop button are shown in every case.
     */
    private fun applyViewState() {
        if (alarmState == STATE_ALARM_EXIST) {
            view.alarmDataGroup.show()
        }
        else {
            view.alarmDataGroup.hide()
        }

        view.tvClock.show()
        view.btnStop.show()
    }

    /**
     * In 24-hour mode formatToHoursAndMinutes builds the text and the AM/PM label is hidden;
     * otherwise the hour goes through getHour12, both parts are zero-padded by withZero, and isAm
     * picks the uppercased label.
     */
    fun setTime(hours: Int, minutes: Int, seconds: Int, use24Hour: Boolean, isAm: Boolean) {
        if (use24Hour) {
            view.tvClock.text = timeFormatter.formatToHoursAndMinutes(hours, minutes)
            view.tvTimeUnit.hide()
        } else {
            val hours = timeFormatter.withZero(timeFormatter.getHour12(hours))
            val min = timeFormatter.withZero(minutes)
            view.tvClock.text = "$hours:$min"
            view.tvTimeUnit.text = if (isAm) {
                view.root.resources.getString(R.string.am).uppercase(Locale.getDefault())
            } else {
                view.root.resources.getString(R.string.pm).uppercase(Locale.getDefault())
            }
            view.tvTimeUnit.show()
        }
    }

    fun updateLeftToSleep(durationMillis: Long) {
        view.tvLeftToSleep.text = view.root.resources.getString(
            R.string.left_to_sleep, timeFormatter.formatDuration(durationMillis)
        )
    }


    /**
     * A range setting of 0 shows a single ring time taken from rangeEnd; otherwise the defaults of
     * 0 and 0 blank both views, and any other pair is shown as start-end.
     */
    fun updateAlarmRange(rangeStart: Long = 0, rangeEnd: Long = 0) {
        val alarmRange = settings.alarmRange

        if (alarmRange == 0) {
            view.tvAlarmRangeLabel.setText(R.string.alarm_will_ring_at)
            view.tvAlarmRangeValue.text = timeFormatter.formatToHoursAndMinutes(rangeEnd)
        } else {
            if (rangeStart == 0L && rangeEnd == 0L) {
                view.tvAlarmRangeLabel.text = ""
                view.tvAlarmRangeValue.text = ""
            } else {
                view.tvAlarmRangeLabel.setText(R.string.alarm_range)
                view.tvAlarmRangeValue.text = (
                        timeFormatter.formatToHoursAndMinutes(rangeStart) + "-" +
                                timeFormatter.formatToHoursAndMinutes(rangeEnd)
                        )
            }
        }
    }
}
