/*
 * Asks in an AlertDialog whether to set an alarm now or later. Only the positive choice is
 * reported, to the parent fragment, and only if that parent implements Callback. The dialog is its
 * own listener for both buttons, so the "later" button just dismisses it.
 */
package com.brivirel.gm.statistic.impl.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.goodmornings.R

class SetAlarmDialogFragment : SafeDialogFragment(), DialogInterface.OnClickListener {


    interface Callback {
        fun onSetAlarmClicked()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val fragment = parentFragment
                // With no parent fragment, or a parent without Callback, the positive click is
                // dropped without notice.
                if (fragment != null && fragment is Callback) {
                    fragment.onSetAlarmClicked()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return AlertDialog.Builder(activity).setTitle(R.string.dialog_set_alarm_title)
                .setMessage(R.string.dialog_set_alarm_message)
                .setPositiveButton(R.string.btn_set_alarm, this)
                .setNegativeButton(R.string.btn_later, this).create()
    }

    companion object {

        /**
         * The class's simple name serves as the fragment tag for show.
         */
        private val TAG = SetAlarmDialogFragment::class.java.simpleName

        fun showDialog(fm: FragmentManager) {
            SetAlarmDialogFragment().show(fm, TAG)
        }
    }

}
