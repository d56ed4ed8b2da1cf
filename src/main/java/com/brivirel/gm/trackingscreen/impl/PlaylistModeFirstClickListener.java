package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to playListModeClick on the captured adapter's listener.
 */
public final class PlaylistModeFirstClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public PlaylistModeFirstClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    adapter.getListener().playListModeClick();
  }
}
