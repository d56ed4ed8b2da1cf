/*
 * Shows a confirmation dialog with cancel and yes buttons. Yes notifies the target fragment if it
 * implements Callback, otherwise the parent fragment if it does, and then dismisses the dialog.
 */
package com.brivirel.gm.trends.impl

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.goodmornings.R

class AddNotesFromTrendsDialogFragment : SafeDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_add_notes_from_trends, null)

        // The non-null assertion throws if the fragment is not attached to an activity.
        val dlgAlert = AlertDialog.Builder(activity!!)
        dlgAlert.setView(view)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.btn_yes, this::onPositiveClick)

        return dlgAlert.create()
    }

    private fun onPositiveClick(d: DialogInterface?, id: Int) {
        // The target fragment takes precedence, and the early return keeps the parent from also
        // being notified.
        targetFragment.let { targetFragment ->
            if(targetFragment is Callback){
                targetFragment.onDialogAddClicked()
                dismiss()
                return
            }
        }

        parentFragment.let { parentFragment ->
            if(parentFragment is Callback){
                parentFragment.onDialogAddClicked()
            }
        }
        dismiss()
    }

    interface Callback{
        fun onDialogAddClicked()
    }
}
