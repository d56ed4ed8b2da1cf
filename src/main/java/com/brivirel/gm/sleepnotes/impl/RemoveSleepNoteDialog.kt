/*
 * Asks the user to confirm deleting one sleep note and, on confirmation, hands that note back to
 * the hosting fragment. newInstance stores the SleepNote as a Parcelable argument. onCreateDialog
 * reads it once and captures it in the delete button's listener, and onStart recolours that
 * button. Cancel dismisses the dialog without any callback.
 */
package com.brivirel.gm.sleepnotes.impl

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.goodmornings.R

class RemoveSleepNoteDialog : SafeDialogFragment() {

    interface Callback {
        fun onSleepNoteDeleted(sleepNote: SleepNote)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = View.inflate(activity, R.layout.dialog_remove_sleep_note, null)

        val sleepNote = arguments?.getParcelable<SleepNote>(SLEEP_NOTE)

        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.sleep_note_remove_title)
            .setView(contentView)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.sleep_note_delete_note) { dialog, which ->
                handleDeleteClick(
                    sleepNote,
                    this,
                    dialog,
                    which
                )
            }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()

        activity?.apply {
            // AlertDialog creates its buttons only once it is shown, which happens in
            // super.onStart, so the colour is set here and not in onCreateDialog.
            val dialog = dialog as AlertDialog
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.sunset_orange)
            )
        }

    }

    companion object {

        private const val SLEEP_NOTE = "sleepNote"

        /**
         * Keeping the note in the arguments Bundle lets it be restored when the fragment is
         * recreated.
         */
        fun newInstance(sleepNote: SleepNote): RemoveSleepNoteDialog {
            val dialogFragment = RemoveSleepNoteDialog()
            val args = Bundle()
            args.putParcelable(SLEEP_NOTE, sleepNote)
            dialogFragment.arguments = args
            return dialogFragment
        }

        private fun handleDeleteClick(
            note: SleepNote?,
            fragment: RemoveSleepNoteDialog,
            dialog: DialogInterface?,
            which: Int
        ) {
            // A null note, for example when the arguments are missing, ends the click with no
            // callback.
            if (note == null) {
                return
            }

            val targetFragment = fragment.targetFragment
            if (targetFragment is Callback) {
                targetFragment.onSleepNoteDeleted(note)
            }

            // There is no early return here, so the target and the parent are each notified when
            // each implements Callback.
            val parentFragment = fragment.parentFragment
            if (parentFragment is Callback) {
                parentFragment.onSleepNoteDeleted(note)
            }

        }
    }
}
