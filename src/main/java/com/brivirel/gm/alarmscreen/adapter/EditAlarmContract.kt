/*
 * Declares the view and presenter roles for the alarm edit screen: the view supplies and displays
 * an AlarmSelection, and the presenter reacts to menu, sound, create and delete actions.
 */
package com.brivirel.gm.alarmscreen.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.data.domain.entity.AlarmSound
import com.brivirel.gm.data.domain.entity.WeekDays

class EditAlarmContract {

    interface View: BaseMvpView {
        fun obtainAlarmParams(): AlarmSelection?

        fun showAlarmParams(alarm: AlarmSelection?)
        fun openSoundScreen()
        fun back()
        fun showDays(weekDays: WeekDays)
        fun showSound(sound: AlarmSound)
        fun showCreateUi()
        fun showSaveEditUi()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun onCreateOptionsMenu()
        abstract fun onSoundButtonClick()
        abstract fun onCreateButtonClick()
        abstract fun onDeleteButtonClick()
        abstract fun isNewAlarm(): Boolean
        /**
         * Defaults to 0, which EditAlarmPresenter.isNewAlarm treats as a new, not yet stored
         * alarm.
         */
        var alarmId: Long = 0
    }
}
