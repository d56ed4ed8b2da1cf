/*
 * Connects a week-stats row to its date view and three result text views, and routes taps on its
 * share button to the holder's onShareClick. bind finds, casts and assigns each required view;
 * unbind clears only the four stored fields and leaves the share listener in place.
 */
package com.brivirel.goodmornings.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class WeekStatsAdapter$WeekStatsHolder$$ViewBinder<T extends WeekStatsAdapter.WeekStatsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtWeekDate, "field 'weekDate'");
    target.weekDate = finder.castView(view, R.id.txtWeekDate, "field 'weekDate'");
    view = finder.findRequiredView(source, R.id.txtResultDebt, "field 'sleepDebt'");
    target.sleepDebt = finder.castView(view, R.id.txtResultDebt, "field 'sleepDebt'");
    view = finder.findRequiredView(source, R.id.txtResultAvgSleep, "field 'avgSleep'");
    target.avgSleep = finder.castView(view, R.id.txtResultAvgSleep, "field 'avgSleep'");
    view = finder.findRequiredView(source, R.id.txtResultQuality, "field 'avgQuality'");
    target.avgQuality = finder.castView(view, R.id.txtResultQuality, "field 'avgQuality'");
    // btnShare is looked up only to attach the debounced listener, which ignores rapid repeat
    // taps, and no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.weekDate = null;
    target.sleepDebt = null;
    target.avgSleep = null;
    target.avgQuality = null;
  }
}
