package com.brivirel.gm.settings.impl.fragment;

import android.content.DialogInterface;

/**
 * Stateless, so it holds no fragment. Every click cancels the dialog, as
 * RemindersFragment's negative button does.
 */
public final class RemindersDefaultDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface di, int i) {
        di.cancel();
    }
}
