package com.brivirel.gm.statistic.impl;

import android.view.View;

/**
 * Only the adapter is bound here. The allow handler receives no holder, just the clicked view.
 */
public final class AlarmHolderThirdOnClickListener implements View.OnClickListener {
   public final DetailedStatsAdapter adapter;

   public AlarmHolderThirdOnClickListener(DetailedStatsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      DetailedStatsAdapter.AlarmHolder.onAllowClick(this.adapter, view);
   }
}
