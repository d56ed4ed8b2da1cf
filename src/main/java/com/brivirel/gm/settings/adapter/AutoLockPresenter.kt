/*
 * Steps two auto-lock timeouts, one for battery and one for plugged-in power, up and down by
 * AUTO_LOCK_STEP. Each click reads the value from Settings, computes the next one, writes it back
 * and refreshes the matching label. The two timeouts are independent, but both follow the same
 * rules. AUTO_LOCK_NEVER is a sentinel, not a duration, so the label helpers show it as a fixed
 * text and never pass it to the formatter.
 */
package com.brivirel.gm.settings.adapter

import android.app.Application
import android.os.Bundle

import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R

class AutoLockPresenter(
    private val settings: Settings,
    private val timeFormatter: TimeFormatter,
    context: Application
) : AutoLockContract.Presenter() {

    /**
     * Read once when the presenter is built, then reused for every NEVER label.
     */
    private val neverLabel = context.getString(R.string.settings_never)

    override fun onViewCreated(view: AutoLockContract.View?, navigation: Any?, args: Bundle?) {
        super.onViewCreated(view, navigation, args)

        // Both labels are filled from the stored values as soon as the view is created, before any
        // click can change them.
        updateBatteryLabel(settings.getPreventLockingOnBattery())
        updatePluggedInLabel(settings.getPreventLockingOnPower())
    }

    /**
     * Below MAX_AUTO_LOCK, a click adds one step. At or above MAX it switches to NEVER. At NEVER
     * it stays there, so NEVER is the top of the range. For example, one step below MAX goes to
     * MAX, and the next click goes to NEVER.
     */
    override fun onBatteryPlusClicked() {
        var minutes = settings.getPreventLockingOnBattery()
        // -10 means "never", which is the maximum
        if (minutes != Settings.AUTO_LOCK_NEVER) {
            if (minutes < Settings.MAX_AUTO_LOCK) {
                //increase by 10
                minutes += Settings.AUTO_LOCK_STEP
            } else {
                minutes = Settings.AUTO_LOCK_NEVER
            }
        }

        settings.setPreventLockingOnBattery(minutes)
        updateBatteryLabel(minutes)
    }

    /**
     * From NEVER this drops back to MAX_AUTO_LOCK. Above MIN_AUTO_LOCK it subtracts one step. At
     * or below MIN the value is stored unchanged, so repeated clicks stop at the bottom.
     */
    override fun onBatteryMinusClicked() {
        var minutes = settings.getPreventLockingOnBattery()
        if (minutes == Settings.AUTO_LOCK_NEVER) {
            minutes =
                    Settings.MAX_AUTO_LOCK
        } else if (minutes > Settings.MIN_AUTO_LOCK) {
            //decrease by 10
            minutes -= Settings.AUTO_LOCK_STEP
        }

        settings.setPreventLockingOnBattery(minutes)
        updateBatteryLabel(minutes)
    }

    /**
     * Same stepping rules as onBatteryPlusClicked, applied to the plugged-in setting and label.
     */
    override fun pluggedInPlusClicked() {
        var minutes = settings.getPreventLockingOnPower()
        // -10 means "never", which is the maximum
        if (minutes != Settings.AUTO_LOCK_NEVER) {
            if (minutes < Settings.MAX_AUTO_LOCK) {
                //increase by 10
                minutes += Settings.AUTO_LOCK_STEP
            } else {
                minutes = Settings.AUTO_LOCK_NEVER
            }
        }
        settings.setPreventLockingOnPower(minutes)
        updatePluggedInLabel(minutes)
    }

    override fun pluggedInMinusClicked() {
        var minutes = settings.getPreventLockingOnPower()
        if (minutes == Settings.AUTO_LOCK_NEVER) {
            minutes =
                    Settings.MAX_AUTO_LOCK
        } else if (minutes > Settings.MIN_AUTO_LOCK) {
            //decrease by 10
            minutes -= Settings.AUTO_LOCK_STEP
        }
        settings.setPreventLockingOnPower(minutes)
        updatePluggedInLabel(minutes)
    }

    /**
     * The sentinel check must come before formatting, because NEVER is not a real number of
     * minutes.
     */
    private fun updateBatteryLabel(minutes: Int) {
        if (minutes != Settings.AUTO_LOCK_NEVER) {
            val text = timeFormatter.formatDurationInMinutes(minutes)
            view.updateOnBattery(text)
        } else {
            view.updateOnBattery(neverLabel)
        }
    }

    private fun updatePluggedInLabel(minutes: Int) {
        if (minutes != Settings.AUTO_LOCK_NEVER) {
            val text = timeFormatter.formatDurationInMinutes(minutes)
            view.updatePluggedIn(text)
        } else {
            view.updatePluggedIn(neverLabel)
        }
    }
}
