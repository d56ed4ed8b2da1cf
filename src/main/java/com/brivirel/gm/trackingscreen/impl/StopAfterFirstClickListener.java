package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to StopAfterHolder.onDurationMinusClick with the captured adapter.
 */
public final class StopAfterFirstClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public StopAfterFirstClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    MusicAdapter.StopAfterHolder.onDurationMinusClick(adapter, view);
  }
}
