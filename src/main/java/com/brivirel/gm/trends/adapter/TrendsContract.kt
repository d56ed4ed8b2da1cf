/*
 * Declares the MVP contract for the trends screen: a Presenter bound to View through
 * BasePresenter, and a View that receives everything it renders in one onDataLoaded call.
 */
package com.brivirel.gm.trends.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.Trend
import com.brivirel.gm.trends.domain.Dates

class TrendsContract {

    abstract class Presenter : BasePresenter<View>() {

        abstract fun onAllTrendsShown()
        abstract fun setSelectedTab(tabIndex: Int)
        abstract fun onAddNoteClicked()
        abstract fun onSetAlarmClicked()
        abstract fun isPremium(): Boolean
    }

    interface View : BaseMvpView {
        /**
         * Delivers the tab, trends, months, notes, a revision number and three flags together in
         * one call.
         */
        fun onDataLoaded(
            tab: Int,
            trends: List<Trend>,
            months: List<Dates>,
            notes: List<SleepNote>,
            revision: Int,
            isPremium: Boolean,
            hasAlarms: Boolean,
            hasTracking: Boolean
        )
    }
}
