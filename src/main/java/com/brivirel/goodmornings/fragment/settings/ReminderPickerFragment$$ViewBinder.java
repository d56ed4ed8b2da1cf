/*
 * Looks up the hour, minute and AM/PM text views by id, failing if any is missing, and assigns
 * them to the fragment's fields. It also wires clicks on the view with id time to onTimeClick.
 * unbind clears the three fields; the click listener set in bind is left on its view.
 */
package com.brivirel.goodmornings.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class ReminderPickerFragment$$ViewBinder<T extends ReminderPickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtHour, "field 'mHourView'");
    target.mHourView = finder.castView(view, R.id.txtHour, "field 'mHourView'");
    view = finder.findRequiredView(source, R.id.txtMinute, "field 'mMinuteView'");
    target.mMinuteView = finder.castView(view, R.id.txtMinute, "field 'mMinuteView'");
    view = finder.findRequiredView(source, R.id.txtAmPm, "field 'mAmPmView'");
    target.mAmPmView = finder.castView(view, R.id.txtAmPm, "field 'mAmPmView'");
    view = finder.findRequiredView(source, R.id.time, "method 'onTimeClick'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
    // repeated taps do not open several time dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTimeClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHourView = null;
    target.mMinuteView = null;
    target.mAmPmView = null;
  }
}
