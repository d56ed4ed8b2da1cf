/*
 * Binds the fragment's three text views and its OK button from an inflated view hierarchy, and
 * clears the text fields again on unbind. Each view is looked up as required by id and cast into
 * the target's field, and the button gets a debouncing listener that calls onOkButtonClicked.
 */
package com.brivirel.gm.permission.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class LocationPermissionFragment$$ViewBinder<T extends LocationPermissionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text0, "field 'text0'");
    target.text0 = finder.castView(view, R.id.text0, "field 'text0'");
    view = finder.findRequiredView(source, com.google.android.gms.R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, com.google.android.gms.R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, com.mopub.mobileads.R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, com.mopub.mobileads.R.id.text2, "field 'mText2'");
    // The button is not kept in a field; only its listener refers to the target, so unbind below
    // has no field to clear for it.
    view = finder.findRequiredView(source, R.id.okBtn, "method 'onOkButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onOkButtonClicked();
      }
    });
  }

  /**
   * Only the three text fields are nulled; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.text0 = null;
    target.mText1 = null;
    target.mText2 = null;
  }
}
