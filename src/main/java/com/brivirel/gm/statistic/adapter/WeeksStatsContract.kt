/*
 * Contract for the weekly stats screen: the view shows a list of weeks, and the presenter handles
 * the empty case.
 */
package com.brivirel.gm.statistic.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.Week

class WeeksStatsContract {

    interface View : BaseMvpView {
        fun showWeekStats(weeks: List<Week>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun showEmptyStats()
    }
}
