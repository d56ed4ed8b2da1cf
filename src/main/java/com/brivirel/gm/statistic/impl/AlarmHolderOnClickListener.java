/*
 * Forwards each click to the static DetailedStatsAdapter.AlarmHolder.onDeleteClick. It passes
 * along the adapter and holder bound at construction and the clicked view, and keeps no other
 * state.
 */
package com.brivirel.gm.statistic.impl;

import android.view.View;

public final class AlarmHolderOnClickListener implements View.OnClickListener {
   public final DetailedStatsAdapter.AlarmHolder holder;
   public final DetailedStatsAdapter adapter;

   public AlarmHolderOnClickListener(DetailedStatsAdapter adapter, DetailedStatsAdapter.AlarmHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      DetailedStatsAdapter.AlarmHolder.onDeleteClick(this.adapter, this.holder, view);
   }
}
