/*
 * Looks up the hour and minute NumPicker views by id, failing if either is missing, and assigns
 * them to the fragment's fields.
 */
package com.brivirel.goodmornings.fragment.settings;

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
  }

  /**
   * Clears both picker references so the fragment holds no views once its view is gone.
   */
  @Override public void unbind(T target) {
    target.mHourPicker = null;
    target.mMinutePicker = null;
  }
}
