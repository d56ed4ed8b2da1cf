package com.brivirel.gm.statistic.impl;

import android.view.View;

/**
 * Forwards each click to NightSoundsAdapter.showSleepRecordings with only the view, keeping no
 * state.
 */
public final class NightSoundHolderStaticOnClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
      NightSoundsAdapter.showSleepRecordings(view);
   }
}
