/*
 * Forwards clicks on the snore warning's close button to SleepTrackerFragment.snoreCloseHandler,
 * which tells the presenter of the fragment held here that the warning was closed.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

public final class SleepTrackerSnoreWarningCloseListener implements View.OnClickListener {
    public final SleepTrackerFragment fragment;

    public SleepTrackerSnoreWarningCloseListener(SleepTrackerFragment sleepTrackerFragment) {
        this.fragment = sleepTrackerFragment;
    }

    public final void onClick(View view) {
        SleepTrackerFragment.snoreCloseHandler(this.fragment, view);
    }
}
