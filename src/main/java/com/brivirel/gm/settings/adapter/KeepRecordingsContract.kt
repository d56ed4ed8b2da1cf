/*
 * Declares the keep-recordings screen contract: four choice callbacks on the presenter, and a view
 * that shows the selected Settings.KeepRecordings value.
 */
package com.brivirel.gm.settings.adapter

import com.brivirel.gm.common.mvp.BaseMvpView
import com.brivirel.gm.common.mvp.BasePresenter
import com.brivirel.gm.settings.impl.Settings

class KeepRecordingsContract {
    interface View : BaseMvpView {
        fun updateValue(value: Settings.KeepRecordings)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun selectOneNight()

        abstract fun selectOneHundredNights()

        abstract fun selectThirtyNights()

        abstract fun selectForever()
    }
}
