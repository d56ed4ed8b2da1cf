package com.brivirel.gm.statistic.impl;

import android.view.View;

/**
 * Forwards a click to the adapter's static play/pause handler, with the adapter and holder captured
 * at construction.
 */
public final class NightSoundHolderSecondOnClickListener implements View.OnClickListener {
   public final NightSoundsAdapter.NightSoundHolder holder;
   public final NightSoundsAdapter adapter;

   public NightSoundHolderSecondOnClickListener(NightSoundsAdapter adapter, NightSoundsAdapter.NightSoundHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      NightSoundsAdapter.togglePlayback(this.adapter, this.holder, view);
   }
}
