/*
 * Touch listener that delegates to the static SleepTrackerFragment.onViewTouched and returns its
 * boolean result to Android, where true means the touch event was consumed.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.MotionEvent;
import android.view.View;

public final class SleepTrackerTouchListener implements View.OnTouchListener {
  public final SleepTrackerFragment fragment;

  public SleepTrackerTouchListener(SleepTrackerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return SleepTrackerFragment.onViewTouched(fragment, v, event);
  }
}
