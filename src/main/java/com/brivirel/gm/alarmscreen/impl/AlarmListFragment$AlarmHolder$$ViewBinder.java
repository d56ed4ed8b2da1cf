/*
 * Binds the four row views of an alarm list item into an AlarmHolder by id: the time, description
 * and repeat labels and the on/off switch. unbind clears them again.
 */
package com.brivirel.gm.alarmscreen.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class AlarmListFragment$AlarmHolder$$ViewBinder<T extends com.brivirel.gm.alarmscreen.impl.AlarmListFragment.AlarmHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the row layout.
    // castView converts the view to the field's type and reports the same name if the cast fails.
    view = finder.findRequiredView(source, R.id.txtTime, "field 'time'");
    target.time = finder.castView(view, R.id.txtTime, "field 'time'");
    view = finder.findRequiredView(source, R.id.txtDesc, "field 'description'");
    target.description = finder.castView(view, R.id.txtDesc, "field 'description'");
    view = finder.findRequiredView(source, R.id.txtRepeat, "field 'repeat'");
    target.repeat = finder.castView(view, R.id.txtRepeat, "field 'repeat'");
    view = finder.findRequiredView(source, R.id.switchAlarmActive, "field 'activation'");
    target.activation = finder.castView(view, R.id.switchAlarmActive, "field 'activation'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.description = null;
    target.repeat = null;
    target.activation = null;
  }
}
