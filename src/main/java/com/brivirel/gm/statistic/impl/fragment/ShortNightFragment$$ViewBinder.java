/*
 * Connects a click on the btnOk view to ShortNightFragment.okClicked. ButterKnife.bind in the
 * fragment's onCreateView calls bind with the inflated layout as the source.
 */
package com.brivirel.gm.statistic.impl.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class ShortNightFragment$$ViewBinder<T extends ShortNightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout has no btnOk. The debouncing
    // listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.btnOk, "method 'okClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClicked();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
