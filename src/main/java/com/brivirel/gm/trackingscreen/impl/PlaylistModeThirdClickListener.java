package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

/**
 * Forwards clicks to addMusicClick on the captured adapter's listener.
 */
public final class PlaylistModeThirdClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public PlaylistModeThirdClickListener(MusicAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    adapter.getListener().addMusicClick();
  }
}
