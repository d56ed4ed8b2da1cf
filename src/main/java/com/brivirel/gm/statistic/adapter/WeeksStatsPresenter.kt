/*
 * Loads the weekly sleep stats each time the screen starts. It shows them when there are any; an
 * empty list or a failed load sends the user to the empty-stats screen instead. Back press opens
 * the main screen and is reported as handled.
 */
package com.brivirel.gm.statistic.adapter

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.statistic.domain.GetWeekStatsUseCase
import com.brivirel.gm.util.log.L
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class WeeksStatsPresenter(
    private val getWeekStatsUseCase: GetWeekStatsUseCase,
    private val navigator: Navigator,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : WeeksStatsContract.Presenter() {

    override fun onBackPressed(): Boolean {
        navigator.showMainFragment()
        return true
    }

    override fun onStart() {
        loadWeekStats()
    }

    private fun loadWeekStats() {
        val weeks = getWeekStatsUseCase.execute()
            .delay(10L, TimeUnit.MILLISECONDS)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)

        // Because loading starts from onStart, it runs again on every start.
        addStopDisposable(weeks.subscribe({
            if (it.isNotEmpty()) {
                view.showWeekStats(it)
            } else {
                showEmptyStats()
            }
        }, {
            // Errors are logged and then treated like an empty result.
            L.e(it, it.message)
            showEmptyStats()
        }))
    }

    override fun showEmptyStats() {
        navigator.showEmptyStats()
    }
}
