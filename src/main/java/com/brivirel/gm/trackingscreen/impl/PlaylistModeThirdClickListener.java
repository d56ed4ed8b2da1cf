package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to PlaylistModeHolder.onAddMusicClick with the captured adapter.
 */
public final class PlaylistModeThirdClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public PlaylistModeThirdClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    MusicAdapter.PlaylistModeHolder.onAddMusicClick(adapter, view);
  }
}
