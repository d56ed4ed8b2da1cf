package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

public final class SleepTrackerClickListener2 implements View.OnClickListener {
    public final SleepTrackerFragment fragment;

    public SleepTrackerClickListener2(SleepTrackerFragment sleepTrackerFragment) {
        this.fragment = sleepTrackerFragment;
    }

    public final void onClick(View view) {
        SleepTrackerFragment.snoreCloseHandler(this.fragment, view);
    }
}
