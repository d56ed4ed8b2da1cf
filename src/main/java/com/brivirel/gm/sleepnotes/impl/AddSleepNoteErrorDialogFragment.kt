/*
 * Shows a one-button alert that explains why a sleep note could not be added, then tells the
 * hosting fragment the alert was closed. newInstance stores the error kind in the arguments Bundle
 * under DIALOG_TYPE, and onCreateDialog reads it back to pick the message. The OK button goes
 * through onOkClick to handleOkClick. That method notifies the target fragment if it is a
 * Callback, and otherwise the parent fragment.
 */
package com.brivirel.gm.sleepnotes.impl

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.goodmornings.R

class AddSleepNoteErrorDialogFragment : SafeDialogFragment() {

    interface Callback {
        fun onAddSleepNoteErrorDialogClosed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments and unknown codes both fall back to the empty-name message; for
        // example, a type of 3 shows sleep_note_is_empty.
        val errorMessage: String = when (arguments?.getInt(DIALOG_TYPE) ?: IS_EMPTY_ERROR) {
            IS_EMPTY_ERROR -> getString(R.string.sleep_note_is_empty)
            ALREADY_EXISTS_ERROR -> getString(R.string.sleep_note_already_exists)
            else -> getString(R.string.sleep_note_is_empty)
        }

        val builder = AlertDialog.Builder(activity!!)
        builder.setMessage(errorMessage)
            .setPositiveButton(R.string.ok) { dialog, which -> onOkClick(this, dialog, which) }

        val dialog = builder.create()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    companion object {

        private const val DIALOG_TYPE = "dialogType"
        /**
         * These are the codes callers pass to newInstance; only ALREADY_EXISTS_ERROR changes the
         * message from the default.
         */
        const val IS_EMPTY_ERROR = 1
        const val ALREADY_EXISTS_ERROR = 2

        fun newInstance(dialogType: Int): AddSleepNoteErrorDialogFragment {
            val fragment = AddSleepNoteErrorDialogFragment()
            val args = Bundle()
            args.putInt(DIALOG_TYPE, dialogType)
            fragment.arguments = args
            return fragment
        }

        fun onOkClick(
            fragment: AddSleepNoteErrorDialogFragment,
            dialog: DialogInterface?,
            which: Int
        ) {
            handleOkClick(fragment, dialog, which)
        }

        private fun handleOkClick(
            fragment: AddSleepNoteErrorDialogFragment,
            dialog: DialogInterface?,
            which: Int
        ) {
            // The return after the target callback means the parent is not also notified, so at
            // most one listener hears about the close.
            val targetFragment = fragment.targetFragment
            if (targetFragment is Callback) {
                targetFragment.onAddSleepNoteErrorDialogClosed()
                return
            }

            val parentFragment = fragment.parentFragment
            if (parentFragment is Callback) {
                parentFragment.onAddSleepNoteErrorDialogClosed()
            }
        }
    }
}
