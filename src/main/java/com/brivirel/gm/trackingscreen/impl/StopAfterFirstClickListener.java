package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to sleepTimerDurationMinusClick on the captured adapter's listener.
 */
public final class StopAfterFirstClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public StopAfterFirstClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    adapter.getListener().sleepTimerDurationMinusClick();
  }
}
