/*
 * Builds the text that describes an alarm's repeat days. No days gives the no-repeat string, and
 * all seven give the every-day string. Otherwise it joins the selected day names with ", " in week
 * order, starting at the calendar's first day. A single day uses the full weekday name and several
 * days use short names, both taken from a lazily created DateFormatSymbols for the default locale.
 */
package com.brivirel.gm.alarmscreen.impl

import android.content.Context
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.goodmornings.R
import java.text.DateFormatSymbols

class DaysSummaryHelper(context: Context, private val timeProvider: TimeProvider) {
    /**
     * Created on first use by either name getter and then reused.
     */
    private var symbols: DateFormatSymbols? = null
    private val noRepeatText: String = context.getString(R.string.no_repeat)
    private val everyDayText: String = context.getString(R.string.every_day)

    private val shortWeekdayNames: Array<String>?
        get() {
            if (symbols == null) {
                symbols = DateFormatSymbols()
            }
            // DateFormatSymbols weekday arrays are indexed by the Calendar day constants 1 to 7,
            // which matches the day numbers from toDayOfWeek.
            return symbols?.shortWeekdays
        }

    private val weekdayNames: Array<String>?
        get() {
            if (symbols == null) {
                symbols = DateFormatSymbols()
            }
            return symbols?.weekdays
        }

    private fun toDayOfWeek(position: Int, firstDayOfWeek: Int): Int {
        val day = position + firstDayOfWeek + 1
        return if (day > 7) day - 7 else day
    }

    fun getDaysSummary(days: WeekDays?): String {
        if (days == null) return noRepeatText

        val result = StringBuilder()
        val size = days.trueCount

        if (size == 0) {
            return noRepeatText
        }

        if (size == 7) {
            return everyDayText
        }

        // This uses the same offset as DaysDialogFragment, so the summary lists days in the same
        // order as the dialog.
        val firstDayOfWeek = timeProvider.getCalendar().firstDayOfWeek - 1

        // Select week days full or short names
        val weekdays = if (size == 1) weekdayNames else shortWeekdayNames

        // This flag becomes true after the first name is appended, so ", " goes only before later
        // names. For example, with Monday and Wednesday in an English Monday-first week the result
        // is "Mon, Wed", while Friday alone gives "Friday".
        var first = false
        (0..6).forEach {
            val day = toDayOfWeek(it, firstDayOfWeek)
            if (days[day]) {
                if (first) {
                    result.append(", ")
                }
                weekdays?.let {
                    result.append(weekdays[day])
                    first = true
                }
            }
        }
        return result.toString()
    }

    companion object
}
