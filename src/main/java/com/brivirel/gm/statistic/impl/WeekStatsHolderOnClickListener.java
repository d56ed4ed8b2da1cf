/*
 * Forwards each click to the static WeekStatsAdapter.WeekStatsHolder.dispatchShareClick. It passes
 * along the adapter and holder bound at construction and the clicked view, and keeps no other
 * state.
 */
package com.brivirel.gm.statistic.impl;

import android.view.View;

public final class WeekStatsHolderOnClickListener implements View.OnClickListener {
   public final WeekStatsAdapter.WeekStatsHolder holder;
   public final WeekStatsAdapter adapter;

   public WeekStatsHolderOnClickListener(WeekStatsAdapter adapter, WeekStatsAdapter.WeekStatsHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      WeekStatsAdapter.WeekStatsHolder.dispatchShareClick(this.adapter, this.holder, view);
   }
}
