package com.brivirel.gm.settings.impl.fragment;

import android.content.DialogInterface;

/**
 * Stateless, so it holds no fragment. Every click goes to the static
 * RemindersFragment.onDefaultDialogClick.
 */
public final class RemindersDefaultDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface di, int i) {
        RemindersFragment.onDefaultDialogClick(di, i);
    }
}
