/*
 * Shows a short toast telling how long remains until the next alarm. show asks
 * ComputeNextAlarmTimeUseCase for the next alarm time on the io scheduler and subtracts the
 * current time. It drops results that are not positive, so nothing appears for past times. It
 * formats the rest as days, hours and minutes and shows the toast on the main scheduler.
 */
package com.brivirel.gm.alarmscreen.impl

import android.content.Context
import android.widget.Toast
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarmscreen.domain.ComputeNextAlarmTimeUseCase
import com.brivirel.goodmornings.R
import io.reactivex.Scheduler

class AlarmToastHelper(
    private val context: Context,
    private val computeNextAlarmTimeUseCase: ComputeNextAlarmTimeUseCase,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val timeProvider: TimeProvider
) {

    private fun formatTimeToAlarm(timeToAlarm: Long): String {
        val hourToAlarm: Long
        val minuteToAlarm: Long

        // Seconds are truncated. For example, 90,061,000 ms is 1501 whole minutes, which gives 1
        // here, and 25 whole hours, which splits below into 1 day and 1 hour.
        minuteToAlarm = ((timeToAlarm / (60 * 1000)) % 60)
        hourToAlarm = timeToAlarm / (60 * 60 * 1000)

        val dHours = hourToAlarm
        val dMinutes = minuteToAlarm
        val days: Long = dHours / 24
        val hours: Long = dHours % 24

        val dDays = if (days == 0L) "" else context.resources.getQuantityString(R.plurals.days, days.toInt(), days.toInt())
        val dHoursText = if (hours == 0L) "" else context.resources.getQuantityString(R.plurals.hours, hours.toInt(), hours.toInt())
        val dMinutesText = if (dMinutes == 0L) "" else context.resources.getQuantityString(R.plurals.minutes, dMinutes.toInt(), dMinutes.toInt())

        // Bit mask of the non-zero parts (days = 1, hours = 2, minutes = 4) selects the format
        val dFormatIndex = (if (days > 0) 1 else 0) or ((if (hours > 0) 1 else 0) shl 1) or ((if (dMinutes > 0) 1 else 0) shl 2)
        // The array needs eight entries, one for each mask value; under a minute left makes every
        // part zero, which selects index 0.
        val format = context.resources.getStringArray(R.array.alarm_toast)[dFormatIndex]
        return String.format(format, dDays, dHoursText, dMinutesText)
    }

    fun show(timeMillis: Long) {
        computeNextAlarmTimeUseCase
            .execute(timeMillis)
            .subscribeOn(ioScheduler)
            .map { time -> time - timeProvider.currentTimeMillis() }
            .filter { timeToAlarm -> timeToAlarm > 0L }
            .map { timeToAlarm -> formatTimeToAlarm(timeToAlarm) }
            .observeOn(mainScheduler)
            .subscribe { text ->
                if (text != null) {
                    val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
    }
}
