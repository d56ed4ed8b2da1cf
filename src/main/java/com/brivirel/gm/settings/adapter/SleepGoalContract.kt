/*
 * Declares the sleep-goal screen: the presenter handles plus and minus clicks and sends the view
 * the goal as formatted text.
 */
package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter

class SleepGoalContract {
    interface View : BaseMvpView {
        fun onSleepGoalUpdate(text: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun onMinusClicked()
        abstract fun onPlusClicked()
    }
}
