/*
 * Shows a dialog for choosing the wake-up range from five radio options, preselects the option
 * that matches the stored setting, and on OK writes the checked option back to Settings. After
 * saving, it logs an analytics event and notifies a Callback. Settings is injected in onCreate
 * from the hosting MainActivity's component, so it must be filled before onCreateDialog reads it
 * through checkCurrentRange. The radio references are captured in onCreateDialog and read again
 * later by saveRange when OK is pressed.
 */
package com.brivirel.gm.settings.impl.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog

import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.WakeUpRangeOptionSelectedEvent
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.goodmornings.R

import javax.inject.Inject

class WakeUpDialogFragment : SafeDialogFragment() {

    /**
     * Filled in onCreate; both checkCurrentRange and saveRange read it.
     */
    @Inject
    lateinit var settings: Settings

    /**
     * Null until onCreateDialog looks it up, so the safe calls in checkCurrentRange do nothing if
     * it runs earlier.
     */
    private var rangeGroup: RadioGroup? = null

    /**
     * The five buttons are tested in saveRange in the order declared here, and the first checked
     * one decides the saved range.
     */
    private var disabledButton: RadioButton? = null
    private var min15Button: RadioButton? = null
    private var min30Button: RadioButton? = null
    private var min45Button: RadioButton? = null
    private var min60Button: RadioButton? = null

    /**
     * Injection runs here, before the dialog is built, and the cast requires the host activity to
     * be a MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).diComponent?.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because AlertDialog supplies the container through setView.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_wake_up, null)

        rangeGroup = view.findViewById(R.id.radioGroup)
        disabledButton = view.findViewById(R.id.rbDisabled)
        min15Button = view.findViewById(R.id.rb15min)
        min30Button = view.findViewById(R.id.rb30min)
        min45Button = view.findViewById(R.id.rb45min)
        min60Button = view.findViewById(R.id.rb60min)

        // Must come after the lookups above, since it checks an option through rangeGroup.
        checkCurrentRange()

        val activity = this.activity!!
        // Cancel has no listener, so it only dismisses the dialog; only OK reaches saveRange and
        // changes the setting.
        return AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    saveRange(dialog, which)
                }
                .create()
    }

    /**
     * Maps the stored value to a radio id; for example WAKE_UP_RANGE_30_MIN checks rb30min, while
     * a value equal to none of the five constants leaves the group unchecked.
     */
    private fun checkCurrentRange() {
        val currentRange: Int = settings.getAlarmRange()

        when (currentRange) {
            Settings.WAKE_UP_RANGE_OFF -> rangeGroup?.check(R.id.rbDisabled)
            Settings.WAKE_UP_RANGE_15_MIN -> rangeGroup?.check(R.id.rb15min)
            Settings.WAKE_UP_RANGE_30_MIN -> rangeGroup?.check(R.id.rb30min)
            Settings.WAKE_UP_RANGE_45_MIN -> rangeGroup?.check(R.id.rb45min)
            Settings.WAKE_UP_RANGE_60_MIN -> rangeGroup?.check(R.id.rb60min)
        }
    }

    private fun saveRange(dialog: DialogInterface?, which: Int) {
        // If no button is checked, for example when the stored value matched no option and the
        // user picked none, the range falls back to WAKE_UP_RANGE_OFF.
        val newRange: Int = when {
            disabledButton?.isChecked == true -> Settings.WAKE_UP_RANGE_OFF
            min15Button?.isChecked == true -> Settings.WAKE_UP_RANGE_15_MIN
            min30Button?.isChecked == true -> Settings.WAKE_UP_RANGE_30_MIN
            min45Button?.isChecked == true -> Settings.WAKE_UP_RANGE_45_MIN
            min60Button?.isChecked == true -> Settings.WAKE_UP_RANGE_60_MIN
            else -> Settings.WAKE_UP_RANGE_OFF
        }
        settings.setAlarmRange(newRange)

        logRangeSelected(newRange)

        // The target fragment takes precedence over the parent fragment; if neither implements
        // Callback, the range is still saved and logged but no one is notified.
        val target = targetFragment
        if (target is Callback) {
            target.onWakeUpRangeUpdated(newRange)
        } else {
            val parent = parentFragment
            if (parent is Callback) {
                parent.onWakeUpRangeUpdated(newRange)
            }
        }
    }

    /**
     * saveRange only ever passes one of the five constants, so each save logs exactly one event.
     */
    private fun logRangeSelected(range: Int) {
        when (range) {
            Settings.WAKE_UP_RANGE_OFF -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.disabled())
            Settings.WAKE_UP_RANGE_15_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min15())
            Settings.WAKE_UP_RANGE_30_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min30())
            Settings.WAKE_UP_RANGE_45_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min45())
            Settings.WAKE_UP_RANGE_60_MIN -> BigFoot.logEvent(WakeUpRangeOptionSelectedEvent.min60())
        }
    }

    /**
     * Implemented by the target or parent fragment, which receives the newly saved range.
     */
    interface Callback {

        fun onWakeUpRangeUpdated(range: Int)
    }
}
