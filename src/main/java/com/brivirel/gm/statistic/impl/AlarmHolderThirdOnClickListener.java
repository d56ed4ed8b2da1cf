package com.brivirel.gm.statistic.impl;

import android.view.View;

/**
 * Only the adapter is bound here. The click goes to its callback's allow-microphone handler, as
 * the row's own listener does.
 */
public final class AlarmHolderThirdOnClickListener implements View.OnClickListener {
   public final DetailedStatsAdapter adapter;

   public AlarmHolderThirdOnClickListener(DetailedStatsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      DetailedStatsAdapter.Callback callback = this.adapter.getCallback();
      if (callback != null) {
         callback.onAllowMicrophoneClick();
      }
   }
}
