package com.brivirel.gm.statistic.impl;

import android.view.View;

/**
 * Forwards a click to the adapter's static delete handler, with the adapter and holder
 * bound at construction.
 */
public final class NightSoundHolderOnClickListener implements View.OnClickListener {
   public final NightSoundsAdapter.NightSoundHolder holder;
   public final NightSoundsAdapter adapter;

   public NightSoundHolderOnClickListener(NightSoundsAdapter adapter, NightSoundsAdapter.NightSoundHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      NightSoundsAdapter.removeSnore(this.adapter, this.holder, view);
   }
}
