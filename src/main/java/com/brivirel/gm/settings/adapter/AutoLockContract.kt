/*
 * Declares the auto-lock screen's view and presenter: the presenter handles plus and minus clicks
 * for two timeouts, and the view shows each timeout as text.
 */
package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter

class AutoLockContract {

    interface View : BaseMvpView {
        fun updateOnBattery(text: String)

        fun updatePluggedIn(text: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun onBatteryPlusClicked()

        abstract fun onBatteryMinusClicked()

        abstract fun pluggedInPlusClicked()

        abstract fun pluggedInMinusClicked()
    }
}
