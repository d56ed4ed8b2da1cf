/*
 * Bridges a view click to the sleep tracker fragment's play/pause handler by passing the held
 * fragment and the clicked view to a static method.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

public final class SleepTrackerActionClickListener implements View.OnClickListener {
    public final SleepTrackerFragment fragment;

    public SleepTrackerActionClickListener(SleepTrackerFragment sleepTrackerFragment) {
        this.fragment = sleepTrackerFragment;
    }

    public final void onClick(View view) {
        SleepTrackerFragment.playPauseHandler(this.fragment, view);
    }
}
