/*
 * Groups every completed sleep into days and weeks for the statistics screens. buildWeeks walks
 * the sleeps from newest to oldest and buckets each one into the local day in which it ended. It
 * closes a day whenever the day changes, and closes a week whenever a new day starts before that
 * week's start. addSleepToDay and addDayToWeek only accumulate sums. The finalize steps turn those
 * sums into averages, sleep debt and quality, so they must run after all additions to a day or
 * week.
 */
package com.brivirel.gm.statistic.domain

import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.SleepDao
import com.brivirel.gm.data.domain.entity.Day
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepQuality
import com.brivirel.gm.data.domain.entity.Week
import com.brivirel.gm.util.LongCompat

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.Calendar
import java.util.Collections
import java.util.LinkedList

class GetWeekStatsUseCase ( private val sleepDao: SleepDao
                                          , private val timeProvider: TimeProvider) : UseCase<List<Week>, Void?>() {

    private class SleepEndComparator: Comparator<Sleep> {

        fun compareSleepEndTimes(lhs: Sleep, rhs: Sleep): Int {
            // Adds each sleep's own end-timezone offset, so sleeps are ordered by local wall-clock
            // end time rather than by UTC instant.
            return LongCompat.compare(lhs.endTime + lhs.endTimezoneOffset, rhs.endTime + rhs.endTimezoneOffset)
        }

        override fun compare(lhs: Sleep, rhs: Sleep): Int {
            return compareSleepEndTimes(lhs, rhs)
        }
    }

    private class SleepEndDescComparator : Comparator<Sleep> {

        fun compareSleepEndTimesDesc(lhs: Sleep, rhs: Sleep): Int {
            // Negating the ascending result yields newest-first order.
            return -LongCompat.compare(lhs.endTime + lhs.endTimezoneOffset, rhs.endTime + rhs.endTimezoneOffset)
        }

        override fun compare(lhs: Sleep, rhs: Sleep): Int {
            return compareSleepEndTimesDesc(lhs, rhs)
        }
    }

    private class DayStartComparator : Comparator<Day> {
        fun compareDays(lhs: Day, rhs: Day): Int {
            return LongCompat.compare(lhs.startInUtc, rhs.startInUtc)
        }

        override fun compare(lhs: Day, rhs: Day): Int {
            return compareDays(lhs, rhs)
        }
    }

    /**
     * Set at the start of each buildWeeks call and read by createDay and getWeekStartUtc, so they
     * always hold the values of the most recent build.
     */
    private var firstDayOfWeek: Int = 0
    private var timezoneOffset: Int = 0

    override fun buildObservable(aVoid: Void?): Observable<List<Week>> {
        return sleepDao.queryCompleted()
                .map(Function { it -> buildWeeks(it) })
    }

    private fun buildWeeks(sleeps: List<Sleep>): List<Week> {
        val weeks = ArrayList<Week>()

        // newest sleeps first, so days and weeks are built backwards in time
        val sortedSleeps = LinkedList(sleeps)
        Collections.sort(sortedSleeps, SleepEndDescComparator())

        firstDayOfWeek = timeProvider.calendar.firstDayOfWeek
        // The offset is taken for the current moment, not for each sleep's own time.
        timezoneOffset = timeProvider.timezone().getOffset(timeProvider.currentTimeMillis())

        var day: Day? = null
        var week: Week? = null

        for (sleep in sortedSleeps) {

            // The first sleep opens both the first day and the week that contains it.
            if (day == null) {
                day = createDay(sleep)
                addSleepToDay(day, sleep)
                week = createWeek(day)
            } else {
                val dayStart = toDayStartMillis(sleep)
                // A sleep ending on the same local day joins the open day; otherwise that day is
                // closed and added to its week.
                if (dayStart == day.startInUtc) {
                    addSleepToDay(day, sleep)
                } else {
                    finalizeDay(day)
                    addDayToWeek(week!!, day)
                    // create new week
                    if (dayStart < week.start) {
                        // Sleeps come newest first, so a day starting before the week's start
                        // belongs to an older week, and the current week is closed before a new
                        // one is opened.
                        finalizeWeek(week)
                        weeks.add(week)
                        day = createDay(sleep)
                        addSleepToDay(day, sleep)
                        week = createWeek(day)
                    } else {
                        day = createDay(sleep)
                        addSleepToDay(day, sleep)
                    }
                }
            }
        }

        // The last open day is never closed inside the loop. With no sleeps, an empty list is
        // returned.
        if (day != null) {
            finalizeDay(day)
            if (week == null) {
                week = createWeek(day)
            } else {
                addDayToWeek(week, day)
            }
            finalizeWeek(week)
            weeks.add(week)
        }

        return weeks
    }

    private fun createDay(sleep: Sleep): Day {
        val day = Day()
        day.startInUtc = toDayStartMillis(sleep)
        val calendar = timeProvider.calendar
        // Shifts the instant by the sleep's offset minus the current offset, so a calendar that
        // applies the current offset reads the weekday of the sleep's local end time.
        calendar.timeInMillis = sleep.endTime + (sleep.endTimezoneOffset - timezoneOffset)
        day.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        return day
    }

    private fun createWeek(day: Day): Week {
        val week = Week()
        week.start = getWeekStartUtc(day)
        return week
    }

    private fun addSleepToDay(day: Day, sleep: Sleep) {
        day.addSleep(sleep)
        day.sleepTime = day.sleepTime + sleep.sleepTime
        // This holds the sum of goals until finalizeDay divides it by the number of sleeps.
        day.avgSleepGoal = day.avgSleepGoal + sleep.sleepGoal
    }

    private fun addDayToWeek(week: Week, day: Day) {
        week.addDay(day)
        // These hold sums of the day values until finalizeWeek divides them by the day count.
        week.avgSleepTime = week.avgSleepTime + day.sleepTime
        week.sleepDebt = week.sleepDebt + day.sleepDebt
        week.avgSleepGoal = week.avgSleepGoal + day.avgSleepGoal
    }

    // start of the local day in which the sleep ended
    private fun toDayStartMillis(sleep: Sleep): Long {
        val end = sleep.endTime + sleep.endTimezoneOffset
        // Floors to a whole day: an end of 129,600,000 ms (1.5 days) gives 86,400,000.
        return end - end % (24 * 60 * 60 * 1000L)
    }

    private fun getWeekStartUtc(day: Day): Long {
        // With Monday (2) as the first day, Wednesday (4) steps back 2 days, and Sunday (1) gives
        // -1, which wraps to 6.
        var daysToSubtract = day.dayOfWeek - firstDayOfWeek
        if (daysToSubtract < 0) daysToSubtract += 7
        return day.startInUtc - daysToSubtract * (24 * 60 * 60 * 1000L)
    }

    private fun finalizeDay(day: Day) {
        Collections.sort(day.sleeps, SleepEndComparator())
        // Every day is created with one sleep, so the divisor is at least 1.
        day.avgSleepGoal = day.avgSleepGoal / day.sleeps.size
        val sleepDebt = day.avgSleepGoal - day.sleepTime
        // Sleeping longer than the goal yields zero debt, never a negative value.
        day.sleepDebt = Math.max(0, sleepDebt.toInt())
        day.sleepQuality = computeQuality(day.sleepTime, day.avgSleepGoal)
        day.sleepQualityInPercentages = computePercentage(day.sleepTime, day.avgSleepGoal)

        var snoresCount = 0
        for (sleep in day.sleeps) {
            snoresCount += sleep.snoresCount
        }
        day.setSnoresCount(snoresCount)
    }

    private fun finalizeWeek(week: Week) {
        Collections.sort(week.days, DayStartComparator())
        week.avgSleepTime = week.avgSleepTime / week.days.size
        week.avgSleepGoal = week.avgSleepGoal / week.days.size

        var qualitySum = 0
        var qualityInPercentsSum = 0
        var daysWithQuality = 0

        for (day in week.days) {
            val quality = day.sleepQuality
            // Days without a rating are left out of the quality averages.
            if (quality !== SleepQuality.NONE) {
                daysWithQuality++
                qualitySum += quality.value
                qualityInPercentsSum += day.sleepQualityInPercentages
            }
        }

        // If no day has a rating, 0/0 gives NaN, and Math.round returns 0.
        week.avgSleepQuality = SleepQuality.fromValue(Math.round(qualitySum.toFloat() / daysWithQuality.toFloat()))
        week.avgSleepQualityInPercentages = Math.round(qualityInPercentsSum.toFloat() / daysWithQuality.toFloat())
    }

    companion object {

        private fun computePercentage(sleepTime: Long, sleepGoal: Long): Int {
            // Either time being zero yields 0.
            return if (sleepGoal != 0L && sleepTime != 0L) {
                if (sleepGoal > sleepTime) {
                    // The shorter time is divided by the longer one, so oversleeping also lowers
                    // the score: a goal of 8h with 10h slept gives 80.
                    Math.round(sleepTime.toDouble() / sleepGoal * 100).toInt()
                } else {
                    Math.round(sleepGoal.toDouble() / sleepTime * 100).toInt()
                }
            } else {
                0
            }
        }

        fun computeQuality(sleepTime: Long, sleepGoal: Long): SleepQuality {
            if (sleepGoal == 0L || sleepTime == 0L) {
                return SleepQuality.NONE
            }

            val ratio: Double
            if (sleepGoal > sleepTime) {
                ratio = sleepTime.toDouble() / sleepGoal.toDouble()
            } else {
                ratio = sleepGoal.toDouble() / sleepTime.toDouble()
            }

            // The ratio is the shorter time over the longer one: 6h of an 8h goal is 0.75 (POOR),
            // 7h is 0.875 (GOOD), and 7.5h is 0.9375 (GREAT).
            if (ratio < 0.8) {
                return SleepQuality.POOR
            } else if (ratio < 0.9) {
                return SleepQuality.GOOD
            }

            return SleepQuality.GREAT
        }
    }
}
