/*
 * Wires SleepGoalPrefsFragment's hour picker, minute picker and scroll view to the views with ids
 * pickerHour, pickerMinute and scrollView. A missing view or one of the wrong type throws through
 * the required lookup.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class SleepGoalPrefsFragment$$ViewBinder<T extends SleepGoalPrefsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pickerHour, "field 'mHourPicker'");
    target.mHourPicker = finder.castView(view, R.id.pickerHour, "field 'mHourPicker'");
    view = finder.findRequiredView(source, R.id.pickerMinute, "field 'mMinutePicker'");
    target.mMinutePicker = finder.castView(view, R.id.pickerMinute, "field 'mMinutePicker'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears all three fields so the fragment holds no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mHourPicker = null;
    target.mMinutePicker = null;
    target.scrollView = null;
  }
}
