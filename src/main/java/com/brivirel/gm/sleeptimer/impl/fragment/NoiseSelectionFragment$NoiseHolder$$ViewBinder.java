/*
 * Binds a NoiseHolder's title text and check button from a row view through ButterKnife, and fails
 * with the quoted description when an id is missing. unbind clears both fields. The button's id
 * comes from the Google Play services R class.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class NoiseSelectionFragment$NoiseHolder$$ViewBinder<T extends NoiseSelectionFragment.NoiseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, com.google.android.gms.R.id.button, "field 'button'");
    target.button = finder.castView(view, com.google.android.gms.R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.button = null;
  }
}
