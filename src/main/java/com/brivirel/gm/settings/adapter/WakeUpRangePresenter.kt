package com.brivirel.gm.settings.adapter

import android.os.Bundle
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.WakeUpRangeOptionSelectedEvent
import com.brivirel.gm.settings.impl.Settings

class WakeUpRangePresenter(private val settings: Settings) : WakeUpRangeContract.Presenter() {

    /**
     * Set only by user actions; stays null when the screen is merely shown, so nothing is logged
     * on stop.
     */
    private var lastRange: Int? = null

    override fun wakeUpRangeOff() {
        settings.alarmRange = 0
        lastRange = 0
        view.onRangeOff()
    }

    override fun wakeUpRangeOn() {
        settings.alarmRange = 30
        lastRange = 30
        // Turning the range on always restores 30 minutes, which is option index 1.
        view.onRangeOn(rangeToIndex(30))
    }

    override fun updateWakeUpRange(option: Int) {
        when (option) {
            0 -> {
                settings.alarmRange = 15
                lastRange = 15
            }
            1 -> {
                settings.alarmRange = 30
                lastRange = 30
            }
            2 -> {
                settings.alarmRange = 45
                lastRange = 45
            }
            3 -> {
                settings.alarmRange = 60
                lastRange = 60
            }
            else -> {
                settings.alarmRange = 30
                lastRange = 30
            }
        }
        view.onRangeOn(option)
    }

    // Maps a range in minutes to its option index; unknown values fall back to the 30-minute option.
    private fun rangeToIndex(currentRange: Int): Int {
        return when (currentRange) {
            15 -> 0
            30 -> 1
            45 -> 2
            60 -> 3
            else -> 1
        }
    }

    private fun logRangeSelection(range: Int) {
        when (range) {
            15 -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min15())
            30 -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min30())
            45 -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min45())
            60 -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min60())
            0 -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.disabled())
        }
    }


    override fun onViewCreated(view: WakeUpRangeContract.View?, data: Any?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, data, savedInstanceState)

        val currentWakeUpRange = settings.alarmRange

        when (currentWakeUpRange) {
            0 -> view?.onRangeOff()
            15, 30, 45, 60 -> {
                view?.onRangeOn(rangeToIndex(currentWakeUpRange))
            }
            else -> {
                // An unrecognised stored value is reset to 30, and rangeToIndex maps it to index
                // 1, so setting and view agree; lastRange is untouched, so this reset is not
                // logged.
                settings.alarmRange = 30
                view?.onRangeOn(rangeToIndex(currentWakeUpRange))
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Logs only the last choice made while the screen was shown, once per stop; 0 logs the
        // disabled event.
        lastRange?.let {
            logRangeSelection(it)
        }
        lastRange = null
    }
}
