package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to PlaylistModeHolder.onPlayModeTextClick with the captured adapter.
 */
public final class PlaylistModeFirstClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public PlaylistModeFirstClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    MusicAdapter.PlaylistModeHolder.onPlayModeTextClick(adapter, view);
  }
}
