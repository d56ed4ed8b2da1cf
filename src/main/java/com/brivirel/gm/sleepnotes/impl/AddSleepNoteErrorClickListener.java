/*
 * Adapts a dialog button click into a call to onOkClick on AddSleepNoteErrorDialogFragment's
 * companion object, together with the fragment captured at construction.
 */
package com.brivirel.gm.sleepnotes.impl;

import android.content.DialogInterface;

public final class AddSleepNoteErrorClickListener implements DialogInterface.OnClickListener {
    
    public final AddSleepNoteErrorDialogFragment dialogFragment;

    public AddSleepNoteErrorClickListener(AddSleepNoteErrorDialogFragment addSleepNoteErrorDialogFragment) {
        this.dialogFragment = addSleepNoteErrorDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are forwarded unchanged.
        AddSleepNoteErrorDialogFragment.Companion.onOkClick(this.dialogFragment, dialogInterface, i);
    }
}
