/*
 * Builds a completed sleep record from a start and end time chosen by the user, and stores it with
 * randomly generated five-minute cycles. The two calendars default to yesterday 22:00 and today
 * 06:00, and the date and time setters change them in place. saveSleep reads the calendars once
 * and derives sleep time, debt, quality and per-phase totals. It then writes the sleep, passes the
 * saved record to SleepCycleSaver to store the cycles, and pops the screen once both writes
 * finish.
 */
package com.brivirel.gm.settings.adapter

import android.os.Bundle
import android.text.format.DateUtils

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.adapter.dao.SleepCycleDao
import com.brivirel.gm.data.adapter.dao.SleepDao
import com.brivirel.gm.data.domain.entity.PhaseType
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepCycle
import com.brivirel.gm.data.domain.entity.SleepQuality
import com.brivirel.gm.data.domain.entity.SleepState

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlin.random.Random

class CreateSleepPresenter(
    private val sleepDao: SleepDao,
    private val sleepCycleDao: SleepCycleDao,
    private val navigator: Navigator
) : CreateSleepContract.Presenter() {

    override val startCalendar = Calendar.getInstance()
    override val endCalendar = Calendar.getInstance()

    /**
     * The goal is kept in milliseconds as an Int: 8 × 3,600,000 = 28,800,000.
     */
    private var sleepGoalMillis = 8 * DateUtils.HOUR_IN_MILLIS.toInt()

    override fun onViewCreated(view: CreateSleepContract.View?, navigation: Any?, args: Bundle?) {
        super.onViewCreated(view, navigation, args)
        // Only hour and minute are set, so both calendars keep the seconds and milliseconds from
        // the moment they were created.
        endCalendar[Calendar.HOUR_OF_DAY] = 6
        endCalendar[Calendar.MINUTE] = 0
        startCalendar.add(Calendar.DATE, -1)
        startCalendar[Calendar.HOUR_OF_DAY] = 22
        startCalendar[Calendar.MINUTE] = 0
        // The view gets the goal in whole hours: 28,800,000 / 3,600,000 = 8.
        view?.showCurrentUI(startCalendar, endCalendar, sleepGoalMillis / DateUtils.HOUR_IN_MILLIS.toInt())
    }

    override fun saveSleep() {
        val sleep = Sleep()
        sleep.state = SleepState.COMPLETED
        sleep.startTime = startCalendar.timeInMillis
        sleep.endTime = endCalendar.timeInMillis
        sleep.sleepGoal = sleepGoalMillis
        // The start calendar's time zone is used for both ends. Offsets are still computed per
        // instant, so a daylight-saving change during the night gives different start and end
        // offsets.
        val timeZone = startCalendar.timeZone
        sleep.startTimezone = timeZone.id
        sleep.startTimezoneOffset = timeZone.getOffset(sleep.startTime)
        sleep.endTimezone = timeZone.id
        sleep.endTimezoneOffset = timeZone.getOffset(sleep.endTime)

        // Sleep time is taken as 90% of the window. For an 8-hour window, 28,800,000 × 0.9 =
        // 25,920,000 ms.
        sleep.sleepTime = ((sleep.endTime - sleep.startTime) * 0.9).toInt()
        // Debt never goes negative. With the numbers above: 28,800,000 − 25,920,000 = 2,880,000
        // ms, which is 48 minutes.
        sleep.sleepDebt = Math.max(0, sleep.sleepGoal - sleep.sleepTime)
        sleep.sleepQuality = calculateQuality(sleep)
        val temp = buildCycles(sleep)

        //update sleep awake/lite/deep duration
        sleep.awakeDuration =
            temp.filter { it.type == PhaseType.AWAKE }
                .sumBy { (it.endTime - it.startTime).toInt() }
        sleep.liteDuration =
            temp.filter { it.type == PhaseType.LITE }
                .sumBy { (it.endTime - it.startTime).toInt() }
        sleep.deepDuration =
            temp.filter { it.type == PhaseType.DEEP }
                .sumBy { (it.endTime - it.startTime).toInt() }

        // The saved sleep emitted by add goes to saveCycles, which stamps its id onto the cycles
        // before storing them. The screen closes on the main thread only after both writes
        // complete.
        sleepDao.add(sleep)
            .flatMapCompletable(SleepCycleSaver(temp, this)::saveCycles)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { closeScreen() }
            .subscribe()
    }

    private fun buildCycles(sleep: Sleep): List<SleepCycle> {
        // Integer division drops any remainder. For example, 22:00 to 06:07 gives 487 / 5 = 97
        // cycles, and the last 2 minutes get no cycle.
        val cycleCount =
            (endCalendar.timeInMillis - startCalendar.timeInMillis) / DateUtils.MINUTE_IN_MILLIS / 5
        var start = startCalendar.timeInMillis
        var end = start + 5 * DateUtils.MINUTE_IN_MILLIS

        // If the end is before the start, the count is negative and is clamped to zero cycles.
        val result = MutableList(cycleCount.coerceAtLeast(0L).toInt()) {
            var type: PhaseType
            var value: Double
            // The first and last cycles are always AWAKE with height 0.9. With a single cycle,
            // both conditions match the same item.
            if (it + 1 == 1 || (it + 1).toLong() == cycleCount) {
                type = PhaseType.AWAKE
                value = 0.9
            } else {
                // Heights fall in [0.1, 0.8). Up to 0.25 gives DEEP, up to 0.75 gives LITE, and
                // above that gives AWAKE.
                value = Random.nextDouble(0.1, 0.8)
                type = when {
                    value == 0.0 -> PhaseType.UNKNOWN
                    value <= 0.25 -> PhaseType.DEEP
                    value <= 0.75 -> PhaseType.LITE
                    else -> PhaseType.AWAKE
                }
            }

            val sleepCycle = SleepCycle()
            // The id here comes from the unsaved sleep. SleepCycleSaver overwrites it with the id
            // of the saved sleep.
            sleepCycle.sleepId = sleep.sleepId
            sleepCycle.startTime = start
            sleepCycle.endTime = end
            sleepCycle.height = value
            sleepCycle.type = type

            start = end
            end += 5 * DateUtils.MINUTE_IN_MILLIS

            return@MutableList sleepCycle
        }

        return result
    }

    /**
     * Quality is the smaller duration divided by the larger one, so oversleeping and undersleeping
     * by the same factor score alike. For example, 25,920,000 / 28,800,000 = 0.9, which is not
     * below 0.9, so it rates GREAT.
     */
    private fun calculateQuality(sleep: Sleep): SleepQuality {
        val sleepGoal = sleep.sleepGoal
        val actualSleep = sleep.sleepTime
        if (sleepGoal == 0 || actualSleep == 0) {
            return SleepQuality.POOR
        }

        val averageImportant: Double
        averageImportant = if (sleepGoal > actualSleep) {
            (actualSleep / sleepGoal.toDouble())
        } else {
            (sleepGoal / actualSleep.toDouble())
        }

        when {
            averageImportant < 0.8 -> return SleepQuality.POOR
            averageImportant < 0.9 -> return SleepQuality.GOOD
            else -> return SleepQuality.GREAT
        }
    }

    /**
     * None of the setters refresh the view or check that the end comes after the start.
     */
    override fun setStartTime(hour: Int, minute: Int) {
        startCalendar[Calendar.HOUR_OF_DAY] = hour
        startCalendar[Calendar.MINUTE] = minute
    }

    override fun setEndTime(hour: Int, minute: Int) {
        endCalendar[Calendar.HOUR_OF_DAY] = hour
        endCalendar[Calendar.MINUTE] = minute
    }

    override fun setStartDate(year: Int, month: Int, dayOfMonth: Int) {
        startCalendar[Calendar.YEAR] = year
        // Calendar.MONTH is zero-based, so callers pass 0 for January.
        startCalendar[Calendar.MONTH] = month
        startCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
    }

    override fun setEndDate(year: Int, month: Int, dayOfMonth: Int) {
        endCalendar[Calendar.YEAR] = year
        endCalendar[Calendar.MONTH] = month
        endCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
    }

    override fun setSleepGoal(goalHours: Int) {
        sleepGoalMillis = (DateUtils.HOUR_IN_MILLIS * goalHours).toInt()
    }

    private fun closeScreen() {
        navigator.popBackStack()
    }

    /**
     * Carries the built cycles into the Rx chain and reaches the presenter's cycle DAO through the
     * presenter reference.
     */
    private class SleepCycleSaver(
        private val cycles: List<SleepCycle>,
        private val presenter: CreateSleepPresenter
    ) {

        fun saveCycles(savedSleep: Sleep): Completable {
            cycles.forEach { it.sleepId = savedSleep.sleepId }
            return presenter.sleepCycleDao.add(cycles)
        }
    }
}
