/*
 * Connects AlarmListFragment to its layout. bind looks up each required view by id, stores the
 * list and the empty view, and sends taps on the add button to onAddAlarmClick through a
 * debouncing listener. unbind nulls both fields but leaves the click listener attached.
 */
package com.brivirel.gm.alarmscreen.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class AlarmListFragment$$ViewBinder<T extends com.brivirel.gm.alarmscreen.impl.AlarmListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.fabAddAlarm, "method 'onAddAlarmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddAlarmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyView = null;
  }
}
