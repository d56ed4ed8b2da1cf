package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

public final class SleepTrackerTapListener implements View.OnClickListener {
    public final SleepTrackerFragment fragment;

    public SleepTrackerTapListener(SleepTrackerFragment sleepTrackerFragment) {
        this.fragment = sleepTrackerFragment;
    }

    public final void onClick(View view) {
        SleepTrackerFragment.discardHandler(this.fragment, view);
    }
}
