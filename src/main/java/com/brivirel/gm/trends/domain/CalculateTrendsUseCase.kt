/*
 * Turns completed sleep records into chart trends. Sleeps from the DAO are first grouped into
 * local calendar days, newest first. Each day is then finalized with its average goal, debt,
 * quality and snore total. The days feed four builders: the last seven days (type 1), the last
 * seven weeks (type 2), the last seven months (type 3) and per-weekday averages (type 4).
 * Timestamps are shifted by their timezone offset, so that millisecond arithmetic modulo
 * DAY_IN_MILLIS gives local midnights and times of day.
 */
package com.brivirel.gm.trends.domain

import android.text.format.DateUtils
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepDao
import com.brivirel.gm.data.domain.entity.Day
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepQuality
import com.brivirel.gm.data.domain.entity.Trend
import com.brivirel.gm.util.LongCompat
import io.reactivex.Observable
import java.util.Calendar
import java.util.Collections
import java.util.LinkedList
import kotlin.math.roundToInt

class CalculateTrendsUseCase(private val sleepDao: SleepDao, private val timeProvider: TimeProvider) : UseCase<List<Trend>, Void>() {
    private var firstDayOfWeek: Int = timeProvider.getCalendar().firstDayOfWeek
    /**
     * Shifts Calendar.DAY_OF_WEEK so that the calendar's first day of the week becomes 1 in
     * createDayFromSleep; for example, a Monday-first calendar (2) gives an offset of 1.
     */
    private var weekOffset: Int = firstDayOfWeek - 1
    /**
     * Subtracted from the local end time before the weekday lookup; with its value of 0 it changes
     * nothing.
     */
    private var startOffset: Int = 0

    /**
     * avgSleepGoal only holds a running sum here; finalizeDay divides it by the sleep count, so it
     * is an average only after finalization.
     */
    private fun addSleepToDay(day: Day, sleep: Sleep) {
        day.addSleep(sleep)
        day.sleepTime += sleep.sleepTime
        day.avgSleepGoal += sleep.sleepGoal
    }

    private fun groupSleepsByDay(sleeps: List<Sleep>): List<Day> {
        val result = mutableListOf<Day>()
        val sorted = LinkedList<Sleep>(sleeps)
        // Sorting newest first by local end time keeps sleeps of the same day next to each other,
        // so one pass can close a day whenever the day start changes.
        sorted.sortWith(SleepEndDescComparator())
        var day: Day? = null
        for (sleep in sorted) {
            if (day == null) {
                day = createDayFromSleep(sleep)
                addSleepToDay(day, sleep)
                continue
            }

            if (getSleepDayStart(sleep) == day.startInUtc) {
                addSleepToDay(day, sleep)
            } else {
                finalizeDay(day)
                result.add(day)
                day = createDayFromSleep(sleep)
                addSleepToDay(day, sleep)
            }
        }

        // Flushes the last open day; day is null here only when there were no sleeps.
        if (day != null) {
            finalizeDay(day)
            result.add(day)
        }

        return result
    }

    /**
     * Truncates the local end time to local midnight, so a night belongs to the day it ends on;
     * for example, 3 days + 7.5 h gives 3 days.
     */
    private fun getSleepDayStart(sleep: Sleep): Long {
        var d = sleep.endTime + sleep.endTimezoneOffset
        return d - d % DateUtils.DAY_IN_MILLIS
    }

    private fun finalizeDay(day: Day) {
        // Sorted ascending so that first() is the earliest-ending sleep and last() the latest;
        // bedtime and wake-up are read from these.
        Collections.sort(day.sleeps, SleepEndAscComparator())

        // Every day is created with one sleep, so the size is never zero here; goals of 8 h and 6
        // h average to 7 h.
        day.avgSleepGoal /= day.sleeps.size

        // Clamped at zero: a goal of 8 h with 6.5 h slept gives 1.5 h of debt in ms, while
        // oversleeping gives 0.
        day.sleepDebt = maxOf(0, (day.avgSleepGoal - day.sleepTime).toInt())

        day.sleepQuality = getSleepQuality(day.sleepTime, day.avgSleepGoal)
        day.sleepQualityInPercentages = computeQualityInPercentages(day.sleepTime, day.avgSleepGoal)

        day.snoresCount = day.sleeps.sumOf { it.snoresCount }
    }

    private fun buildDayOfWeekTrends(days: List<Day>): List<Trend> {
        val result = mutableListOf<Trend>()

        // Weekdays run 1..7 as set by createDayFromSleep; position is 0-based, and weekdays with
        // no data are skipped, so positions can have gaps.
        for (dayOfWeek in 1 until 8) {
            val daysOfWeek = days.filter { day -> day.dayOfWeek == dayOfWeek }
            if (daysOfWeek.size > 0) {
                result.add(createDayOfWeekTrend(daysOfWeek, dayOfWeek - 1))
            }
        }
        return result
    }

    private fun buildDailyTrends(days: List<Day>): List<Trend> {
        val result = mutableListOf<Trend>()
        var index = 0
        val currentDateTimeInMillis: Long = timeProvider.currentTimeMillis()
        // Shifted to local time, then truncated to local midnight, so it compares directly with
        // Day.startInUtc.
        var startDayInMillis = currentDateTimeInMillis + timeProvider.timezone().getOffset(currentDateTimeInMillis)
        startDayInMillis -= startDayInMillis % DateUtils.DAY_IN_MILLIS
        // Walks from six days ago (i = 6, position 0) up to today (i = 0, position 6); days
        // without data add no trend but still use up a position.
        var i = 6
        while (i > -1) {
            val index1 = index + 1
            val startTimeInMillis: Long = startDayInMillis - i * DateUtils.DAY_IN_MILLIS
            val day: Day? = days.firstOrNull { it.startInUtc == startTimeInMillis }
            if (day != null) {
                val trend = Trend()
                trend.trendType = 1
                trend.startDate = startTimeInMillis
                trend.position = index
                trend.sleepQualityInPercentages = day.sleepQualityInPercentages
                trend.timeAsleep = day.sleepTime
                trend.sleepDebt = day.sleepDebt.toLong()

                var wentToBed = (day.sleeps.first().startTime + day.sleeps.first().startTimezoneOffset) % DateUtils.DAY_IN_MILLIS
                // bedtimes before 7:00 count as part of the previous evening
                if (wentToBed < DateUtils.HOUR_IN_MILLIS * 7) {
                    wentToBed += DateUtils.DAY_IN_MILLIS
                }
                trend.wentToBed = wentToBed
                // Time of day at which the latest-ending sleep finished, in local ms after
                // midnight.
                trend.wakeUp = (day.sleeps.last().endTime + day.sleeps.last().endTimezoneOffset) % DateUtils.DAY_IN_MILLIS

                val sleepPhases = trend.sleepPhases
                for (sleep in day.sleeps) {
                    sleepPhases.awakeDuration += sleep.awakeDuration
                    sleepPhases.liteDuration += sleep.liteDuration
                    sleepPhases.deepDuration += sleep.deepDuration
                    sleepPhases.noDataDuration += sleep.noDataDuration
                }
                result.add(trend)
            }

            i--
            index = index1
        }

        return result
    }

    private fun buildMonthlyTrends(days: List<Day>): List<Trend> {
        val result = mutableListOf<Trend>()
        // Set to the first day of the current month at local midnight.
        val calendar: Calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        calendar[Calendar.DAY_OF_MONTH] = 1

        // Adding the zone offset puts the bounds on the same local-shifted scale as startInUtc;
        // endDate is the month's last millisecond, for example start + 30 days − 1 for a 30-day
        // month.
        var startDate = calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis)
        var endDate = startDate + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * DateUtils.DAY_IN_MILLIS - 1

        // Position 6 is the current month and 0 is six months earlier.
        for (i in 6 downTo 0) {
            // TODO: we can iterate through the list only once
            val daysOfMonth = days.filter { it.startInUtc >= startDate && it.startInUtc <= endDate }
            if (daysOfMonth.size > 0) {
                result.add(createTrend(daysOfMonth, startDate, 3, i))
            }

            // Converts back to real UTC and steps 1 ms before this month's start, which lands in
            // the previous month; it is then snapped to that month's first day.
            calendar.timeInMillis = startDate - calendar.timeZone.getOffset(startDate) - 1
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            calendar[Calendar.DAY_OF_MONTH] = 1

            startDate = calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis)
            endDate = startDate + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * DateUtils.DAY_IN_MILLIS - 1
        }

        return result
    }

    private fun buildWeeklyTrends(days: List<Day>): List<Trend> {
        val result = mutableListOf<Trend>()
        if (days.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            // Moves to the start of the current week according to the calendar's first day of the
            // week.
            calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek

            var startDate = calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis)
            var endDate = startDate + 7 * DateUtils.DAY_IN_MILLIS - 1

            for (i in 6 downTo 0) {
                val daysOfWeek = days.filter { it.startInUtc in startDate..endDate }
                if (daysOfWeek.size > 0) {
                    result.add(createTrend(daysOfWeek, startDate, 2, i))
                }
                // endDate is moved before startDate, so the new range ends just before the old one
                // starts.
                endDate = startDate - 1
                startDate -= 7 * DateUtils.DAY_IN_MILLIS
            }
        }
        return result
    }

    /**
     * Used for weekly (type 2) and monthly (type 3) trends; all averages use integer division by
     * the day count.
     */
    private fun createTrend(days: List<Day>, startDate: Long, trendType: Int, position: Int): Trend {
        val trend = Trend()
        trend.trendType = trendType
        trend.position = position
        trend.startDate = startDate
        // All values are averages over the given days, as each night is plotted on the same axes
        // as a single day. For example, two days at 80% and 90% give 85.
        trend.sleepQualityInPercentages = days.map { it.sleepQualityInPercentages }.sum() / days.size
        trend.timeAsleep = days.map { it.sleepTime }.sum() / days.size
        trend.sleepDebt = days.map { it.sleepDebt }.sum().toLong() / days.size
        // Moving early-morning bedtimes past midnight keeps the average sensible: 23:00 and 01:00
        // become 23 h and 25 h, which average to 24 h (midnight) instead of 12 h.
        trend.wentToBed = days.map {
            var wentToBed = (it.sleeps.first().startTime + it.sleeps.first().startTimezoneOffset) % DateUtils.DAY_IN_MILLIS
            if (wentToBed < DateUtils.HOUR_IN_MILLIS * 7) {
                wentToBed += DateUtils.DAY_IN_MILLIS
            }
            wentToBed
        }.sum() / days.size
        trend.wakeUp = days.map {
            (it.sleeps.last().endTime + it.sleeps.last().endTimezoneOffset) % DateUtils.DAY_IN_MILLIS
        }.sum() / days.size

        // Phase durations are summed over every sleep of every day and then divided by the number
        // of days, not by the number of sleeps.
        val awakeDuration = days.sumOf { day -> day.sleeps.sumOf { sleep -> sleep.awakeDuration } } / days.size
        val liteDuration = days.sumOf { day -> day.sleeps.sumOf { sleep -> sleep.liteDuration } } / days.size
        val deepDuration = days.sumOf { day -> day.sleeps.sumOf { sleep -> sleep.deepDuration } } / days.size
        val noDataDuration = days.sumOf { day -> day.sleeps.sumOf { sleep -> sleep.noDataDuration } } / days.size

        val sleepPhases = trend.sleepPhases
        sleepPhases.awakeDuration = awakeDuration
        sleepPhases.liteDuration = liteDuration
        sleepPhases.deepDuration = deepDuration
        sleepPhases.noDataDuration = noDataDuration
        return trend
    }

    /**
     * Sets only quality and time asleep, with no start date; position is the 0-based weekday.
     */
    private fun createDayOfWeekTrend(days: List<Day>, position: Int): Trend {
        val trend = Trend()
        trend.trendType = 4
        trend.position = position
        trend.sleepQualityInPercentages = days.map { it.sleepQualityInPercentages }.sum() / days.size
        trend.timeAsleep = days.map { it.sleepTime }.sum() / days.size
        return trend
    }

    private fun createDayFromSleep(sleep: Sleep): Day {
        val day = Day()
        day.startInUtc = getSleepDayStart(sleep)
        val calendar = timeProvider.getCalendar()
        // Example with a Monday-first calendar (weekOffset 1): Sunday (1) gives (1−1+6)%7+1 = 7,
        // and Monday (2) gives 1.
        calendar.timeInMillis = sleep.endTime + (sleep.endTimezoneOffset - startOffset)
        // day of week in 1..7, counted from the calendar's first day of week
        day.dayOfWeek = (calendar[Calendar.DAY_OF_WEEK] - weekOffset + 6) % 7 + 1
        return day
    }

    /**
     * Trends are appended in the order daily, weekly, monthly, weekday; fewer than three grouped
     * days give an empty list.
     */
    override fun buildObservable(params: Void?): Observable<List<Trend>> =
        sleepDao.queryCompleted()
            .map { sleeps -> groupSleepsByDay(sleeps) }
            .map { days ->
                if (days.size < 3) return@map emptyList<Trend>()
                else {
                    val trends = mutableListOf<Trend>()
                    trends.addAll(buildDailyTrends(days))
                    trends.addAll(buildWeeklyTrends(days))
                    trends.addAll(buildMonthlyTrends(days))
                    trends.addAll(buildDayOfWeekTrends(days))
                    trends
                }
            }

    /**
     * Orders by local end time, newest first; groupSleepsByDay relies on this.
     */
    private class SleepEndDescComparator : Comparator<Sleep> {
        private fun compareByEndTime(lhs: Sleep, rhs: Sleep) = -LongCompat.compare(
            lhs.endTime + lhs.endTimezoneOffset,
            rhs.endTime + rhs.endTimezoneOffset
        )

        override fun compare(o1: Sleep, o2: Sleep): Int {
            return compareByEndTime(o1, o2)
        }
    }

    /**
     * Orders by local end time, oldest first, inside a finalized day.
     */
    private class SleepEndAscComparator : Comparator<Sleep> {
        private fun compareByEndTime(lhs: Sleep, rhs: Sleep) = LongCompat.compare(
            lhs.endTime + lhs.endTimezoneOffset,
            rhs.endTime + rhs.endTimezoneOffset
        )

        override fun compare(o1: Sleep, o2: Sleep): Int {
            return compareByEndTime(o1, o2)
        }
    }

    companion object {
        /**
         * Under- and oversleeping are rated symmetrically by the smaller-over-larger ratio: goal 8
         * h with 7 h gives 0.875, GOOD; with 10 h it gives 0.8, also GOOD.
         */
        private fun getSleepQuality(sleepTime: Long, sleepGoal: Long): SleepQuality {
            if (sleepGoal == 0L || sleepTime == 0L) return SleepQuality.POOR
            return if (sleepGoal > sleepTime) {
                val ratio = sleepTime.toDouble() / sleepGoal.toDouble()
                when {
                    ratio < 0.8 -> SleepQuality.POOR
                    ratio < 0.9 -> SleepQuality.GOOD
                    else -> SleepQuality.GREAT
                }
            } else {
                val ratio = sleepGoal.toDouble() / sleepTime.toDouble()
                when {
                    ratio < 0.8 -> SleepQuality.POOR
                    ratio < 0.9 -> SleepQuality.GOOD
                    else -> SleepQuality.GREAT
                }
            }
        }

        /**
         * Same symmetric ratio as a rounded percentage: 6 h of 8 h gives 75, and 9 h against 8 h
         * gives 89; a zero goal or zero time gives 0.
         */
        fun computeQualityInPercentages(sleepTime: Long, sleepGoal: Long): Int {
            if (sleepGoal == 0L || sleepTime == 0L) {
                return 0
            }
            return if (sleepGoal > sleepTime) {
                (sleepTime.toDouble() / sleepGoal.toDouble() * 100).roundToInt()
            } else {
                (sleepGoal.toDouble() / sleepTime.toDouble() * 100).roundToInt()
            }
        }
    }
}
