/*
 * Keeps the stored wake-up range setting and the range view in step, and reports the final choice
 * to analytics. onViewCreated reads settings.alarmRange and shows either the off state or the
 * matching option index. It replaces an unknown stored value with 30 minutes. The toggle and
 * option methods write the new range to settings at once and remember it in lastRange. onStop
 * turns lastRange into a single BigFoot event and clears it, so only the last choice made since
 * the previous stop is logged.
 */
package com.brivirel.gm.settings.adapter

import android.os.Bundle
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.WakeUpRangeOptionSelectedEvent
import com.brivirel.gm.settings.impl.Settings

class WakeUpRangePresenter(private val settings: Settings) : WakeUpRangeContract.Presenter() {

    private var lastRange: Int? = null

    override fun wakeUpRangeOff() {
        settings.alarmRange = Settings.WAKE_UP_RANGE_OFF
        lastRange = Settings.WAKE_UP_RANGE_OFF
        view.onRangeOff()
    }

    /**
     * Turning the range on always starts at 30 minutes, shown as option index 1, rather than any
     * earlier choice.
     */
    override fun wakeUpRangeOn() {
        settings.alarmRange = Settings.WAKE_UP_RANGE_30_MIN
        lastRange = Settings.WAKE_UP_RANGE_30_MIN
        view.onRangeOn(rangeToIndex(Settings.WAKE_UP_RANGE_30_MIN))
    }

    override fun updateWakeUpRange(option: Int) {
        // Option indexes 0 to 3 map to 15, 30, 45 and 60 minutes, the reverse of rangeToIndex; any
        // other index stores 30 minutes.
        when (option) {
            0 -> {
                settings.alarmRange = Settings.WAKE_UP_RANGE_15_MIN
                lastRange = Settings.WAKE_UP_RANGE_15_MIN
            }
            1 -> {
                settings.alarmRange = Settings.WAKE_UP_RANGE_30_MIN
                lastRange = Settings.WAKE_UP_RANGE_30_MIN
            }
            2 -> {
                settings.alarmRange = Settings.WAKE_UP_RANGE_45_MIN
                lastRange = Settings.WAKE_UP_RANGE_45_MIN
            }
            3 -> {
                settings.alarmRange = Settings.WAKE_UP_RANGE_60_MIN
                lastRange = Settings.WAKE_UP_RANGE_60_MIN
            }
            else -> {
                settings.alarmRange = Settings.WAKE_UP_RANGE_30_MIN
                lastRange = Settings.WAKE_UP_RANGE_30_MIN
            }
        }
        view.onRangeOn(option)
    }

    // Maps a range in minutes to its option index; unknown values fall back to the 30-minute option.
    private fun rangeToIndex(currentRange: Int): Int {
        return when (currentRange) {
            Settings.WAKE_UP_RANGE_15_MIN -> 0
            Settings.WAKE_UP_RANGE_30_MIN -> 1
            Settings.WAKE_UP_RANGE_45_MIN -> 2
            Settings.WAKE_UP_RANGE_60_MIN -> 3
            else -> 1
        }
    }

    /**
     * Sends one analytics event for a known range; any other value logs nothing.
     */
    private fun logRangeSelection(range: Int) {
        when (range) {
            Settings.WAKE_UP_RANGE_15_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min15())
            Settings.WAKE_UP_RANGE_30_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min30())
            Settings.WAKE_UP_RANGE_45_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min45())
            Settings.WAKE_UP_RANGE_60_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min60())
            Settings.WAKE_UP_RANGE_OFF -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.disabled())
        }
    }


    override fun onViewCreated(view: WakeUpRangeContract.View?, data: Any?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, data, savedInstanceState)

        val currentWakeUpRange = settings.alarmRange

        when (currentWakeUpRange) {
            Settings.WAKE_UP_RANGE_OFF -> view?.onRangeOff()
            Settings.WAKE_UP_RANGE_15_MIN, Settings.WAKE_UP_RANGE_30_MIN,
            Settings.WAKE_UP_RANGE_45_MIN, Settings.WAKE_UP_RANGE_60_MIN -> {
                view?.onRangeOn(rangeToIndex(currentWakeUpRange))
            }
            else -> {
                // An unknown stored value is reset to 30 minutes; rangeToIndex also maps it to
                // index 1, so the view matches what was saved.
                settings.alarmRange = Settings.WAKE_UP_RANGE_30_MIN
                view?.onRangeOn(rangeToIndex(currentWakeUpRange))
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Switching 15, then 45, then 60 before a stop logs only the 60-minute event; a visit with
        // no change logs nothing.
        lastRange?.let {
            logRangeSelection(it)
        }
        lastRange = null
    }
}
