/*
 * Shows an alert dialog with one text field for naming a new sleep note and reports the typed text
 * to a hosting fragment that implements Callback. onCreateDialog inflates the layout and keeps its
 * EditText in noteEditText. It wires the positive button to the companion's onAddClick, which
 * reads that field only at click time. The target fragment is tried first, and the parent fragment
 * only when the target is not a Callback. Cancel just dismisses the dialog with no callback.
 */
package com.brivirel.gm.sleepnotes.impl

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.goodmornings.R
import android.view.LayoutInflater

class AddSleepNoteDialogFragment : SafeDialogFragment() {

    private var noteEditText: EditText? = null

    interface Callback {
        fun onSleepNoteAdded(sleepNoteName: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView: View = LayoutInflater
            .from(activity)
            .inflate(R.layout.dialog_add_sleep_note, null)

        noteEditText = contentView.findViewById<View>(R.id.etSleepNote) as EditText

        val builder = AlertDialog.Builder(activity!!)
        builder.setView(contentView)
            .setTitle(R.string.sleep_note_add_new_note)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.sleep_note_add_btn) { dialog, which -> onAddClick(this, dialog, which) }

        val dialog = builder.create()
        val window = dialog.window
        // Asks for the soft keyboard to be shown when the dialog opens, so the user can type at
        // once.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        return dialog
    }

    companion object {
        fun onAddClick(
            fragment: AddSleepNoteDialogFragment,
            dialog: DialogInterface?,
            which: Int
        ) {
            handleAddClick(fragment, dialog, which)
        }

        private fun handleAddClick(
            fragment: AddSleepNoteDialogFragment,
            dialog: DialogInterface?,
            which: Int
        ) {
            val targetFragment = fragment.targetFragment
            if (targetFragment is Callback) {
                // The text is passed as typed, with no trimming or empty check here; the receiver
                // decides whether it is valid.
                targetFragment.onSleepNoteAdded(fragment.noteEditText?.text.toString())
                return
            }

            val parentFragment = fragment.parentFragment
            if (parentFragment is Callback) {
                parentFragment.onSleepNoteAdded(fragment.noteEditText?.text.toString())
            }
        }
    }
}
