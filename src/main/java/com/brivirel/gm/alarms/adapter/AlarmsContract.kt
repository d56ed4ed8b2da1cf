/*
 * Defines the MVP contract for the alarms screen. The View interface lists the callbacks a
 * presenter drives: validation results, alarm updates, the sleep countdown, the tutorial pages,
 * alerts and weather. The abstract Presenter keeps selection state that subclasses assign and
 * other code reads. The companion's keys name the extras for the alarm id and whether it is the
 * only alarm in the list, the same pair that openAlarmEditScreen takes.
 */
package com.brivirel.gm.alarms.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.WeatherHour
import com.brivirel.gm.data.domain.entity.WeekDays

abstract class AlarmsContract {
    interface View : BaseMvpView {
        fun alarmIsValid()
        fun alarmIsInvalid(res: Int)
        fun updateAlarm(alarm: Alarm, expand: Boolean)

        fun showSleepTracking()
        fun openAlarmEditScreen(alarmId: Long, isOneAtList: Boolean)
        fun updateLeftSleepTime(hours: Int, minutes: Int, seconds: Int)
        fun hideAlarmsTutorial()
        fun showAlarmsTutorialFirstPage()
        fun showAlarmsTutorialSecondPage(hasWeather: Boolean, hasAlarms: Boolean, needEmptyState: Int)
        fun showAlarmsTutorialThirdPage()
        fun showMicrophoneUnavailableAlert()
        fun showWeather(data: List<WeatherHour>?)
    }

    abstract class Presenter : BasePresenter<View>() {

        /**
         * Anyone can read this, but only the presenter and its subclasses can assign it.
         */
        var selectedAlarm: Alarm? = null
            protected set

        /**
         * Private, so subclasses change it only through setOnlyOneAtList, and other code reads it
         * only through isOnlyOneAtList.
         */
        private var onlyOneAtList = false
        /**
         * Kept apart from selectedAlarm; this class never assigns either one and leaves both to
         * subclasses.
         */
        protected var editedAlarm: Alarm? = null

        abstract fun isNeedShowPermissionDecsFirstTime(): Boolean
        abstract fun onAlarmSelected(alarm: Alarm, isEnable: Boolean)
        abstract fun deactivateSelectedAlarm()
        abstract fun activateSelectedAlarm()
        abstract fun startSleepTracking()
        abstract fun onStartSleepTrackingClick()
        abstract fun updateTime(hours: Int, minutes: Int)
        abstract fun updateWeekDays(days: WeekDays)
        abstract fun onExpandableViewCollapsed()
        abstract fun onAlarmSettingsClick()
        abstract fun onTutorialClick()

        protected fun setOnlyOneAtList(value: Boolean) {
            onlyOneAtList = value
        }

        fun isOnlyOneAtList(): Boolean = onlyOneAtList
    }

    companion object {
        const val EXTRA_ALARM_ID: String = "alarmId"
        const val EXTRA_IS_ONE_AT_LIST: String = "isOneAtList"
    }
}
