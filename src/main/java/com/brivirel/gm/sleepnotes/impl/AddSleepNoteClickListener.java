/*
 * Adapts a dialog button click into a call on AddSleepNoteDialogFragment's companion object,
 * passing along the fragment this listener was built with.
 */
package com.brivirel.gm.sleepnotes.impl;

import android.content.DialogInterface;

public final class AddSleepNoteClickListener implements DialogInterface.OnClickListener {
    
    public final AddSleepNoteDialogFragment dialogFragment;

    public AddSleepNoteClickListener(AddSleepNoteDialogFragment addSleepNoteDialogFragment) {
        this.dialogFragment = addSleepNoteDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Forwards the dialog and the clicked button index unchanged to onAddClick.
        AddSleepNoteDialogFragment.Companion.onAddClick(this.dialogFragment, dialogInterface, i);
    }
}
