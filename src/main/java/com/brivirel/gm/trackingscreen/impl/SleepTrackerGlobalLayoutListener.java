/*
 * Forwards every global layout pass of the observed view tree to the fragment's static
 * layout-ready handler, for as long as this listener stays registered.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.ViewTreeObserver;

public final class SleepTrackerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SleepTrackerFragment fragment;

    public SleepTrackerGlobalLayoutListener(SleepTrackerFragment sleepTrackerFragment) {
        this.fragment = sleepTrackerFragment;
    }

    public final void onGlobalLayout() {
        SleepTrackerFragment.layoutReadyHandler(this.fragment);
    }
}
