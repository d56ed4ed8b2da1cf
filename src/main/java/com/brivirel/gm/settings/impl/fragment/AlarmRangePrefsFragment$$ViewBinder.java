/*
 * Connects AlarmRangePrefsFragment's picker and scroll view fields to the views with ids picker
 * and scrollView in the given source. Each lookup is required, so a missing id or a view of the
 * wrong type throws when bind runs.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class AlarmRangePrefsFragment$$ViewBinder<T extends AlarmRangePrefsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker, "field 'mPicker'");
    target.mPicker = finder.castView(view, R.id.picker, "field 'mPicker'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears both fields so the fragment keeps no view references once its view is torn down.
   */
  @Override public void unbind(T target) {
    target.mPicker = null;
    target.scrollView = null;
  }
}
