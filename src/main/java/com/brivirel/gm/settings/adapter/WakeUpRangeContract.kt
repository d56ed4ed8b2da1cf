/*
 * Presenter requests switch the wake-up range on or off or set its value; the view shows it as on
 * with that range, or as off.
 */
package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter

class WakeUpRangeContract {

    interface View : BaseMvpView {

        fun onRangeOn(range: Int)

        fun onRangeOff()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun wakeUpRangeOff()
        abstract fun wakeUpRangeOn()
        abstract fun updateWakeUpRange(range: Int)
    }
}
