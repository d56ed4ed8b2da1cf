/*
 * Click listener that passes the captured fragment and the clicked view to the static
 * SleepTrackerFragment.onViewClicked.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

public final class SleepTrackerClickListener implements View.OnClickListener {
  public final SleepTrackerFragment fragment;

  public SleepTrackerClickListener(SleepTrackerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    SleepTrackerFragment.onViewClicked(fragment, v);
  }
}
