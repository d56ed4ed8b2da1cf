/*
 * Asks for a snooze value with a NumPicker inside a dialog, limited to the range 1 to 20 and
 * starting from the value passed to newInstance. On OK, the picked value goes to the target
 * fragment and to the parent fragment, each only if it implements Callback. Both are checked on
 * their own, so both can be notified. The picked value is written into the arguments on save, so a
 * recreated dialog starts from it.
 */
package com.brivirel.gm.alarmscreen.impl

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.common.view.picker.NumPicker
import com.brivirel.goodmornings.R

class SnoozeDialogFragment : SafeDialogFragment() {
    /**
     * Holds the picker from the inflated layout. It is null until onCreateDialog runs.
     */
    private var picker: NumPicker? = null

    private fun setupPicker() {
        val picker = this.picker ?: return

        // The range is set before the stored value is applied.
        picker.setRange(1, 20)

        val args = arguments
        if (args != null) {
            picker.setValue(args.getInt(EXTRA_SNOOZE))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragment = this
        val layout = View.inflate(activity, R.layout.dialog_number_picker, null)
        picker = layout.findViewById<View>(R.id.picker) as NumPicker
        setupPicker()

        val builder = activity!!.let {
            AlertDialog.Builder(it)
        }
        builder.setTitle(R.string.pref_alarm_snooze)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    fragment.picker?.let { picker ->
                        val targetFragment = fragment.targetFragment
                        // This check does not return, so the parent check below also runs, and a
                        // target and parent that are both Callback each receive the value.
                        if (targetFragment is Callback) {
                            targetFragment.onSnoozeSelected(picker.selectedValue)
                        }
                        val parentFragment = fragment.parentFragment
                        if (parentFragment is Callback) {
                            parentFragment.onSnoozeSelected(picker.selectedValue)
                        }
                    }
                }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when the fragment has no arguments. newInstance always provides them.
        picker?.let {
            arguments?.putInt(EXTRA_SNOOZE, it.selectedValue)
        }
    }

    interface Callback {
        fun onSnoozeSelected(snooze: Int)
    }

    companion object {
        private const val EXTRA_SNOOZE = "snooze"

        /**
         * The value is stored under EXTRA_SNOOZE, which setupPicker reads back.
         */
        fun newInstance(snooze: Int): SnoozeDialogFragment {
            val fragment = SnoozeDialogFragment()

            val args = Bundle()
            args.putInt(EXTRA_SNOOZE, snooze)
            fragment.arguments = args
            return fragment
        }
    }
}
