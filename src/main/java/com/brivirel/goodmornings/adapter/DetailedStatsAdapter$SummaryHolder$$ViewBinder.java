/*
 * Connects a day-summary row to its four text views: bind finds each required view by id in
 * source, casts it and assigns it to the target holder, and unbind sets the same fields back to
 * null; the row has no click handlers.
 */
package com.brivirel.goodmornings.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class DetailedStatsAdapter$SummaryHolder$$ViewBinder<T extends DetailedStatsAdapter.SummaryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the field, so the summary
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtResultDebt, "field 'sleepDebt'");
    target.sleepDebt = finder.castView(view, R.id.txtResultDebt, "field 'sleepDebt'");
    view = finder.findRequiredView(source, R.id.txtResultAvgSleep, "field 'avgSleep'");
    target.avgSleep = finder.castView(view, R.id.txtResultAvgSleep, "field 'avgSleep'");
    view = finder.findRequiredView(source, R.id.txtResultQuality, "field 'avgQuality'");
    target.avgQuality = finder.castView(view, R.id.txtResultQuality, "field 'avgQuality'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.sleepDebt = null;
    target.avgSleep = null;
    target.avgQuality = null;
  }
}
