package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to sleepTimerDurationPlusClick on the captured adapter's listener.
 */
public final class StopAfterSecondClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public StopAfterSecondClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    adapter.getListener().sleepTimerDurationPlusClick();
  }
}
