/*
 * Click listener that forwards each click and its view to the static
 * MusicAdapter.MusicHolder.onItemClick, with the adapter and holder captured at construction.
 */
package com.brivirel.gm.trackingscreen.impl;

import android.view.View;

public final class MusicHolderClickListener implements View.OnClickListener {
  public final MusicAdapter adapter;

  public final MusicAdapter.MusicHolder holder;

  public MusicHolderClickListener(MusicAdapter adapter, MusicAdapter.MusicHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    MusicAdapter.MusicHolder.onItemClick(adapter, holder, view);
  }
}
