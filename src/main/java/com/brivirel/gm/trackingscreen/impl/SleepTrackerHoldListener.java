/*
 * Adapts FillingHoldButton.Callback so that onButtonHeld calls the static
 * SleepTrackerFragment.onHoldButtonHeld with the fragment captured at construction.
 */
package com.brivirel.gm.trackingscreen.impl;

import com.brivirel.gm.ring.impl.view.FillingHoldButton;

public final class SleepTrackerHoldListener implements FillingHoldButton.Callback {
  public final SleepTrackerFragment fragment;

  public SleepTrackerHoldListener(SleepTrackerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onButtonHeld() {
    SleepTrackerFragment.onHoldButtonHeld(fragment);
  }
}
