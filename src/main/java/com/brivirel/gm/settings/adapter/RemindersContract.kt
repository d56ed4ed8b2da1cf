/*
 * Declares the reminder screen: the view shows or hides the reminder time in minutes, and the
 * presenter takes a new active state with an optional time.
 */
package com.brivirel.gm.settings.adapter

import android.content.Context
import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter

class RemindersContract {
    interface View : BaseMvpView {
        fun showTime(timeInMinutes: Int)
        fun hideTime()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun activateTrackingReminder(context: Context, isActive: Boolean, timeInMinutes: Int?)
    }
}
