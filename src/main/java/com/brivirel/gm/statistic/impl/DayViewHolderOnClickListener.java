/*
 * Forwards each click to the static WeekStatsAdapter.DayViewHolder.dispatchDayClick with the bound
 * holder, adapter and clicked view. Unlike the other listeners here, the holder comes first, both
 * in the constructor and in the call.
 */
package com.brivirel.gm.statistic.impl;

import android.view.View;

public final class DayViewHolderOnClickListener implements View.OnClickListener {
   public final WeekStatsAdapter.DayViewHolder dayViewHolder;
   public final WeekStatsAdapter adapter;

   public DayViewHolderOnClickListener(WeekStatsAdapter.DayViewHolder dayViewHolder, WeekStatsAdapter adapter) {
      this.dayViewHolder = dayViewHolder;
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      WeekStatsAdapter.DayViewHolder.dispatchDayClick(this.dayViewHolder, this.adapter, view);
   }
}
