package com.brivirel.gm.settings.impl.fragment;

import android.content.DialogInterface;

/**
 * Forwards dialog clicks to RemindersFragment.requestExactAlarm. The int is Android's button or item
 * index.
 */
public final class RemindersDialogClickListener implements DialogInterface.OnClickListener {
    public final RemindersFragment remindersFragment;

    public RemindersDialogClickListener(RemindersFragment remindersFragment) {
        this.remindersFragment = remindersFragment;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        remindersFragment.requestExactAlarm(di);
    }
}
