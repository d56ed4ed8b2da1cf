/*
 * Asks the user to confirm deleting one snore and passes its ID to the parent fragment's Callback
 * when the positive button is pressed. showDialog stores the ID in the arguments bundle under
 * "snore_id" before showing the dialog, and onClick reads it back from there. Because the ID lives
 * in the arguments, it survives recreation of the fragment.
 */
package com.brivirel.gm.statistic.impl.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.goodmornings.R

class DeleteSnoreDialogFragment : SafeDialogFragment(), DialogInterface.OnClickListener {

    companion object {

        private val dialogTag = DeleteSleepDialogFragment::class.java.simpleName

        fun showDialog(fm: FragmentManager, snoreId: Long) {
            DeleteSnoreDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("snore_id", snoreId)
                }
                show(fm, dialogTag)
            }
        }
    }

    interface Callback {
        fun onDeletionSnoreConfirmed(snoreId: Long)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        return AlertDialog.Builder(activity)
            .setMessage(R.string.msg_delete_snore)
            .setPositiveButton(R.string.btn_delete_snore, this)
            .setNegativeButton(R.string.btn_cancel_delete_snore, this)
            .create()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val parentFragment = parentFragment
            // This only reaches a parent that was showing the dialog on its child fragment manager
            // and implements Callback; otherwise the press is ignored.
            if (parentFragment != null && parentFragment is Callback) {
                // When arguments are null, no callback fires; for a bundle without the key,
                // getLong would return 0.
                arguments?.run {
                    (parentFragment as Callback).onDeletionSnoreConfirmed(getLong("snore_id"))
                }
            }
        }
    }
}
