/*
 * Shows a time-picker dialog that opens at a 24-hour hour and minute held in its arguments,
 * showing them as a 12-hour value plus AM flag when the formatter is not in 24-hour mode. On OK
 * the picker's value is turned back into 24-hour form and sent to the target fragment if it
 * implements Callback, otherwise to the parent fragment if that does. The formatter is injected in
 * onCreate, before onCreateDialog reads it. On save, the current value is written back into the
 * arguments so a recreated dialog reopens at the edited time.
 */
package com.brivirel.gm.alarmscreen.impl

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.common.view.picker.AlarmTimePicker
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import javax.inject.Inject

class AlarmTimeDialogFragment : SafeDialogFragment() {

    interface Callback {
        fun onTimeSelected(hour24: Int, minute: Int)
    }

    private var timePicker: AlarmTimePicker? = null

    @Inject
    lateinit var timeFormatter: TimeFormatter

    private fun applyArgumentsToPicker() {
        val arguments = arguments ?: return

        var hour = arguments.getInt(ARG_HOUR)
        val minute = arguments.getInt(ARG_MINUTE)

        // The AM flag must come from the 24-hour value before hour is overwritten with its 12-hour
        // form; for example, 15 sets PM and then becomes 3.
        if (!timeFormatter.is24Format) {
            timePicker?.setAm(timeFormatter.isAm(hour))
            hour = timeFormatter.getHour12(hour)
        }

        timePicker?.hour = hour
        timePicker?.minute = minute
    }

    private fun notifyTimeSelected(callback: Callback) {
        val picker = timePicker ?: return

        val hour = picker.hour
        // This checks the picker's own format flag, not the formatter's, to decide whether the
        // hour needs converting back.
        val hour24 = if (!picker.is24Format) {
            timeFormatter.getHour24(hour, picker.isAm)
        } else {
            hour
        }
        callback.onTimeSelected(hour24, picker.minute)
    }

    private fun handlePositiveClick() {
        val target = targetFragment

        if (target is Callback) {
            notifyTimeSelected(target)
        } else {
            val parent = parentFragment
            if (parent is Callback) {
                notifyTimeSelected(parent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as MainActivity).diComponent?.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_time_picker, null)

        timePicker = view.findViewById<View>(R.id.picker) as AlarmTimePicker

        applyArgumentsToPicker()

        val activity = activity!!
        val builder = AlertDialog.Builder(activity)

        builder.setView(view).setTitle(R.string.pref_alarm_set_time)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    handlePositiveClick()
                }

        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        timePicker?.apply {
            arguments?.apply {
                // Stored in 24-hour form, the same form newInstance writes and
                // applyArgumentsToPicker reads.
                putInt(ARG_HOUR, if (!is24Format) timeFormatter.getHour24(hour, isAm) else hour)
                putInt(ARG_MINUTE, minute)
            }
        }
    }

    companion object {

        private const val ARG_HOUR = "hour"
        private const val ARG_MINUTE = "minute"

        fun newInstance(hour24: Int, minute: Int) = AlarmTimeDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_HOUR, hour24)
                putInt(ARG_MINUTE, minute)
            }
        }
    }
}
