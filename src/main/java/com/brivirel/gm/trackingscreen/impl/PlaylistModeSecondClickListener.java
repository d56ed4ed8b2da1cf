package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to PlaylistModeHolder.onPlayModeClick with the captured adapter.
 */
public final class PlaylistModeSecondClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public PlaylistModeSecondClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    MusicAdapter.PlaylistModeHolder.onPlayModeClick(adapter, view);
  }
}
