/*
 * Forwards clicks on the music-for-sleep button to SleepTrackerFragment.toggleSheetHandler with
 * the fragment and its bottom sheet behavior, which opens a hidden sheet or discards changes when
 * it is open.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SleepTrackerSheetToggleListener implements View.OnClickListener {
    public final SleepTrackerFragment fragment;
    public final BottomSheetBehavior behavior;

    public SleepTrackerSheetToggleListener(SleepTrackerFragment sleepTrackerFragment, BottomSheetBehavior bottomSheetBehavior) {
        this.fragment = sleepTrackerFragment;
        this.behavior = bottomSheetBehavior;
    }

    public final void onClick(View view) {
        SleepTrackerFragment.toggleSheetHandler(this.fragment, this.behavior, view);
    }
}
