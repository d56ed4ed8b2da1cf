/*
 * Forwards clicks on the sleep-timer sheet's close button to SleepTrackerFragment.discardHandler,
 * which discards the sheet's unsaved changes for the fragment held here.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

public final class SleepTrackerSheetCloseListener implements View.OnClickListener {
    public final SleepTrackerFragment fragment;

    public SleepTrackerSheetCloseListener(SleepTrackerFragment sleepTrackerFragment) {
        this.fragment = sleepTrackerFragment;
    }

    public final void onClick(View view) {
        SleepTrackerFragment.discardHandler(this.fragment, view);
    }
}
