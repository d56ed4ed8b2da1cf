/*
 * Shows a confirmation dialog for deleting all snores and tells the parent fragment, through
 * Callback, when the positive button is pressed. showDialog creates the dialog and shows it under
 * a fixed tag, and both buttons are handled by onClick.
 */
package com.brivirel.gm.statistic.impl.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.goodmornings.R

class DeleteAllSnoresDialogFragment : SafeDialogFragment(), DialogInterface.OnClickListener {

    companion object {

        private val dialogTag = DeleteAllSnoresDialogFragment::class.java.simpleName

        fun showDialog(fm: FragmentManager) {
            DeleteAllSnoresDialogFragment().show(fm, dialogTag)
        }
    }

    interface Callback {
        fun onDeletionAllSnoresConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        return AlertDialog.Builder(activity)
            .setMessage(R.string.msg_delete_all_snores)
            .setPositiveButton(R.string.btn_delete_snore, this)
            .setNegativeButton(R.string.btn_cancel_delete_snore, this)
            .create()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Cancel also ends up here and does nothing, and the AlertDialog dismisses itself after
        // either button.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val parentFragment = parentFragment
            // This works only when the dialog is shown on a fragment's child manager; if an
            // activity hosts it directly, parentFragment is null and the confirmation is dropped.
            if (parentFragment != null && parentFragment is Callback) {
                (parentFragment as Callback).onDeletionAllSnoresConfirmed()
            }
        }
    }
}
