/*
 * Connects a NoiseHolder to its row layout. bind finds the required title text view and the
 * checkable button in the source view, casts each one to its field's type and assigns it. unbind
 * clears both fields to null.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.view.View;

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
