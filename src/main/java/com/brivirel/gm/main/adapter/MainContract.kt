/*
 * Declares the MVP pairing for the main screen. A View switches between alarms and sleep-tracker
 * states and shows or edits alarms, and a Presenter bound to that View through BasePresenter
 * handles alarm clicks and activation.
 */
package com.brivirel.gm.main.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.Alarm

class MainContract {

    interface View : BaseMvpView {

        fun isAlarmsScreen(): Boolean

        fun showAlarmsState()

        fun showSleepTrackerState()

        fun showAlarmsList(listToScroll: List<Alarm>, alarmToShow: Alarm)

        fun openAlarmEditScreen(alarmId: Long)

        fun expandAlarmsMenu()

        fun showSelectedAlarm(selectedAlarm: Alarm)

    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun onAlarmClick(alarm: Alarm)

        abstract fun onAddAlarmClick()

        abstract val lastAlarm: Alarm

        abstract fun activateAlarm(alarm: Alarm, newState: Boolean)

        abstract fun deactivateAlarm(alarm: Alarm)

        /**
         * Null when no snoozed alarm is next.
         */
        abstract fun getNextSnoozedAlarm(): Alarm?

        abstract val isOnlyOneAtList: Boolean

        abstract val hasWeekStats: Boolean

    }

}
