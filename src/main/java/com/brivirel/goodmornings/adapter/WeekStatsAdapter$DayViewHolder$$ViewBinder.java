/*
 * Connects one day cell of a week row to its five text views by finding each required id in
 * source, casting it and assigning it to the target, and clears those fields in unbind; the cell's
 * click handling is set up by its holder, not here.
 */
package com.brivirel.goodmornings.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class WeekStatsAdapter$DayViewHolder$$ViewBinder<T extends WeekStatsAdapter.DayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the day cell's root view, so each id is looked up inside that cell only. This lets
    // every cell in a week row reuse the same ids.
    view = finder.findRequiredView(source, R.id.txtDayOfWeek, "field 'dayOfWeek'");
    target.dayOfWeek = finder.castView(view, R.id.txtDayOfWeek, "field 'dayOfWeek'");
    view = finder.findRequiredView(source, R.id.txtDayOfMonth, "field 'dayOfMonth'");
    target.dayOfMonth = finder.castView(view, R.id.txtDayOfMonth, "field 'dayOfMonth'");
    view = finder.findRequiredView(source, R.id.txtSleepDuration, "field 'duration'");
    target.duration = finder.castView(view, R.id.txtSleepDuration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.txtSleepQuality, "field 'quality'");
    target.quality = finder.castView(view, R.id.txtSleepQuality, "field 'quality'");
    view = finder.findRequiredView(source, R.id.txtRecordsCount, "field 'recordsCount'");
    target.recordsCount = finder.castView(view, R.id.txtRecordsCount, "field 'recordsCount'");
  }

  @Override
  public void unbind(T target) {
    target.dayOfWeek = null;
    target.dayOfMonth = null;
    target.duration = null;
    target.quality = null;
    target.recordsCount = null;
  }
}
