/*
 * Connects the duration dialog's hour and minute pickers from its inflated layout to the dialog's
 * fields, and clears both fields again on unbind.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class SleepTimerDurationFragment$$ViewBinder<T extends SleepTimerDurationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout missing either picker id fails here with the quoted
   * field name instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pickerHour, "field 'hourPicker'");
    target.hourPicker = finder.castView(view, R.id.pickerHour, "field 'hourPicker'");
    view = finder.findRequiredView(source, R.id.pickerMinute, "field 'minutePicker'");
    target.minutePicker = finder.castView(view, R.id.pickerMinute, "field 'minutePicker'");
  }

  @Override public void unbind(T target) {
    target.hourPicker = null;
    target.minutePicker = null;
  }
}
