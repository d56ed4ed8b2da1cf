/*
 * Loads week statistics, sleep-note quality and computed trends together, caches them, and pushes
 * a filtered view state for the selected tab. onStart zips the three streams and stores their
 * results in fields. It then fetches the last sleep id only when some tracked day exists. Each
 * emission updates lastSleepId and calls updateView, which maps the tab to a trend type, filters
 * the cached trends and builds that type's date buckets from timeProvider. setSelectedTab reuses
 * the cached data, so it renders nothing until onStart's first emission arrives.
 */
package com.brivirel.gm.trends.adapter

import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.Trend
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.sleep.domain.GetLastSleepUseCase
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment
import com.brivirel.gm.trends.domain.CalculateTrendsUseCase
import com.brivirel.gm.trends.domain.Dates
import com.brivirel.gm.trends.domain.GetAvgQualityBySleepNotesUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.concurrent.TimeUnit

class TrendsPresenter(
        private val navigator: Navigator,
        private val getAvgQualityBySleepNotesUseCase: GetAvgQualityBySleepNotesUseCase,
        private val getWeekStatsUseCase: GetWeekStatsUseCase,
        private val getLastSleepUseCase: GetLastSleepUseCase,
        private val calculateTrendsUseCase: CalculateTrendsUseCase,
        private val inAppPrefs: InAppPrefs,
        private val generalPrefs: GeneralPrefs,
        private val timeProvider: TimeProvider
) : TrendsContract.Presenter() {

    /**
     * Tab index from the view; updateView maps 1, 2 and 3 to trend types 2, 3 and 4, and anything
     * else to 1.
     */
    private var selectedTab = 0
    /**
     * -1 means no last sleep is known, either before loading or when no day was counted;
     * onAddNoteClicked then does nothing.
     */
    private var lastSleepId: Long = -1L
    /**
     * Stays null until the first emission, and updateView skips rendering while it is null.
     */
    private var trends: List<Trend>? = null
    /**
     * Reads as 0 until onStart has stored a count, which sends shouldShowTrendsBanner down its
     * early true branch.
     */
    private val weekDaysCount: Int
        get() = this.weekDaysCountObservable ?: 0
    private var weekDaysCountObservable: Int? = null
    private var sleepNotes: List<SleepNote>? = null
    private val sleepNotesOrEmpty: List<SleepNote>
        get() = sleepNotes ?: emptyList()


    private fun combineToTriple(weekDaysCount: Int, sleepNotes: List<SleepNote>, trends: List<Trend>): Triple<Int, List<SleepNote>, List<Trend>> {
        return Triple(weekDaysCount, sleepNotes, trends)

    }

    /**
     * Seven consecutive day points starting at the calendar's first day of the week; each has
     * equal start and end and is stepped by a fixed 86,400,000 ms.
     */
    private fun buildWeekDays(): List<Dates> {
        val weekDays = mutableListOf<Dates>()
        var sleepCalendar = timeProvider.calendar
        sleepCalendar.set(DAY_OF_WEEK, sleepCalendar.firstDayOfWeek - 1 + 1)
        sleepCalendar.clear(MINUTE)
        sleepCalendar.clear(SECOND)
        sleepCalendar.clear(MILLISECOND)
        (0 until 7).forEach { _ ->
            weekDays.add(Dates(sleepCalendar.timeInMillis, sleepCalendar.timeInMillis))
            sleepCalendar.timeInMillis += 86400000L
        }
        return weekDays
    }

    // Computes the days by fixed-length arithmetic, using the offset of the current moment instead of Calendar
    private fun buildLastSevenDays(): List<Dates> {
        val weekDays = mutableListOf<Dates>()
        val today = timeProvider.currentTimeMillis()
        // Adding the zone offset before truncating makes the modulo land on local midnight: with a
        // +3 h offset, 01:00 local is 22:00 UTC the day before, and adding 3 h moves it into the
        // right day.
        var todayStart = today + timeProvider.timezone().getOffset(today)
        todayStart -= todayStart % 86400000L
        (6 downTo 0).forEachIndexed { i, el ->
            val lastSeven = todayStart - el * 86400000L
            weekDays.add(i, Dates(lastSeven, lastSeven))
        }
        return weekDays
    }

    /**
     * Seven month ranges, oldest first and ending with the current month. Each start is local
     * first-of-month midnight plus the zone offset, and each end is one millisecond before the
     * start plus the month's length.
     */
    private fun buildMonthRanges(): List<Dates> {
        val month = mutableListOf<MutableList<Dates>>()
        var sleepCalendar = timeProvider.calendar
        sleepCalendar.set(HOUR_OF_DAY, 0)
        sleepCalendar.clear(MINUTE)
        sleepCalendar.clear(SECOND)
        sleepCalendar.clear(MILLISECOND)
        sleepCalendar.set(DAY_OF_MONTH, 1)

        var startDayMillis = sleepCalendar.timeInMillis
        startDayMillis += sleepCalendar.timeZone.getOffset(sleepCalendar.timeInMillis)
        // For example, a 30-day month gives end = start + 2,592,000,000 - 1.
        var endDayMillis = startDayMillis + sleepCalendar.getActualMaximum(DAY_OF_MONTH) * 86400000L - 1
        (0 until 7).forEach { i ->
            month.add(mutableListOf(Dates(startDayMillis, endDayMillis)))
            // step back into the previous month
            sleepCalendar.timeInMillis = startDayMillis - sleepCalendar.timeZone.getOffset(startDayMillis) - 1
            // One millisecond before the unshifted start is the previous month's last day, so
            // these resets move the calendar to that month's first day at midnight.
            sleepCalendar.set(HOUR_OF_DAY, 0)
            sleepCalendar.clear(MINUTE)
            sleepCalendar.clear(SECOND)
            sleepCalendar.clear(MILLISECOND)
            sleepCalendar.set(DAY_OF_MONTH, 1)
            startDayMillis = sleepCalendar.timeInMillis
            startDayMillis += sleepCalendar.timeZone.getOffset(sleepCalendar.timeInMillis)
            endDayMillis = startDayMillis + sleepCalendar.getActualMaximum(DAY_OF_MONTH) * 86400000L - 1
        }
        // Ranges were added newest first, so reversing yields chronological order.
        return month.flatten().reversed()
    }


    /**
     * Seven adjacent week ranges, oldest first, ending with the week that contains today and
     * starting on the calendar's first day of the week.
     */
    private fun buildWeekRanges(): List<Dates> {
        val weeks = mutableListOf<MutableList<Dates>>()
        var sleepCalendar = timeProvider.calendar
        sleepCalendar.set(HOUR_OF_DAY, 0)
        sleepCalendar.clear(MINUTE)
        sleepCalendar.clear(SECOND)
        sleepCalendar.clear(MILLISECOND)
        sleepCalendar.set(DAY_OF_WEEK, sleepCalendar.firstDayOfWeek)

        var startDayMillis = sleepCalendar.timeInMillis
        startDayMillis += sleepCalendar.timeZone.getOffset(sleepCalendar.timeInMillis)
        // 7*24*60*60*1000 is 604,800,000, which fits in Int before it is added to the Long.
        var endDayMillis = startDayMillis + 7 * 24 * 60 * 60 * 1000 - 1

        (0 until 7).forEach { i ->
            weeks.add(mutableListOf(Dates(startDayMillis, endDayMillis)))
            // The end is moved before the start changes, so each earlier week ends 1 ms before the
            // later week begins.
            endDayMillis = startDayMillis - 1
            startDayMillis -= 7 * 24 * 60 * 60 * 1000
        }
        return weeks.flatten().reversed()
    }


    /**
     * Types 1 to 4 pick last seven days, week ranges, month ranges and week days; other values
     * fall back to the last seven days, the same fallback filterTrendsByType uses.
     */
    private fun buildDatesForType(type: Int): List<Dates> {
        return when (type) {
            1 -> buildLastSevenDays()
            2 -> buildWeekRanges()
            3 -> buildMonthRanges()
            4 -> buildWeekDays()
            else -> buildLastSevenDays()
        }
    }


    /**
     * Keeps trends whose type equals the requested one, with values outside 2..4 treated as 1; the
     * result is empty when nothing is loaded.
     */
    private fun filterTrendsByType(type: Int): List<Trend> {
        return trends?.filter {
            val trendType = type
            it.trendType == if (trendType in 2..4) trendType else 1
        } ?: emptyList()
    }

    private fun shouldShowTrendsLabel(): Boolean {
        return generalPrefs.isNeedShowTrendsLabel()
    }

    /**
     * Fewer than three counted days always yields true; with three or more, the banner shows only
     * while the prefs flag is still set.
     */
    private fun shouldShowTrendsBanner(): Boolean {
        if (this.weekDaysCount >= 3) {
            return when {
                !generalPrefs.isNeedShowTrendsBanner() -> // banner could be already marked as shown
                    false
                isPremium() -> {
                    // premium users get the banner flag reset
                    generalPrefs.resetNeedShowTrendsBanner()
                    true
                }
                else -> true
            }
        }
        return true
    }

    private fun updateView() {
        trends?.let {
            // selected tab index to trend type
            val trendType =
                    when (selectedTab) {
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        else -> 1
                    }
            // The same trend type drives both filtering and date building, so the trends and their
            // buckets always share one type; the banner check runs on every render.
            view.onDataLoaded(trendType, filterTrendsByType(trendType),
                    buildDatesForType(trendType), sleepNotesOrEmpty, weekDaysCount, shouldShowTrendsBanner(),
                    shouldShowTrendsLabel(), isPremium())
        }
    }

    override fun isPremium(): Boolean {
        return inAppPrefs.isPremium()
    }

    override fun onAddNoteClicked() {
        // Does nothing while lastSleepId is the -1 sentinel.
        if (lastSleepId != -1L) {
            navigator.replaceFragment(DetailedStatsFragment.newInstance(lastSleepId, 2))
        }
    }

    override fun onAllTrendsShown() {
        generalPrefs.resetNeedShowTrendsLabel()
    }

    override fun onBackPressed(): Boolean {
        navigator.showMainFragment()
        return true
    }

    override fun onSetAlarmClicked() {
        navigator.showMainFragment()
    }

    override fun onStart() {
        super.onStart()
        // Each week-stats emission becomes the total number of days across its weeks.
        val weekStats = getWeekStatsUseCase.execute().map { DaysCounter(it) }
        // zip pairs items by position, so a render waits until all three sources have emitted, and
        // the stream ends once any of them completes.
        val trendsStream =
                Observable.zip(
                        weekStats
                        , getAvgQualityBySleepNotesUseCase.execute()
                        , calculateTrendsUseCase.execute()) { times, notes, trends ->
                    combineToTriple(times, notes, trends)
                }.flatMap { triple ->
                    this.weekDaysCountObservable = triple.first
                    // Caching these lets setSelectedTab re-render later without reloading.
                    this.sleepNotes = triple.second
                    this.trends = triple.third
                    // With no counted days, the last sleep is not queried and -1 is emitted
                    // instead, which keeps onAddNoteClicked from navigating.
                    when (weekDaysCount) {
                        0 -> Observable.just(-1L)
                        else -> getLastSleepUseCase.execute().map(SleepIdExtractor)
                    }
                }.delay(10, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
        // The disposable goes to addStopDisposable; each emitted id is stored before updateView
        // renders the cached data.
        addStopDisposable(trendsStream.doOnNext {
            lastSleepId = it
            updateView()
        }.subscribe())

    }

    override fun setSelectedTab(selectedTab: Int) {
        // Re-renders from cached data only; before the first load, updateView does nothing.
        this.selectedTab = selectedTab
        updateView()
    }
}
