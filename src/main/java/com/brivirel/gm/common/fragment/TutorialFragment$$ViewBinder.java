/*
 * Binds the tutorial fragment's do-not-show switch and scroll view to views in the inflated
 * layout, failing if either is missing; the scroll view id comes from another package's R class.
 * Unbind clears both fields.
 */
package com.brivirel.gm.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class TutorialFragment$$ViewBinder<T extends TutorialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switchDoNotShow, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.switchDoNotShow, "field 'mSwitch'");
    view = finder.findRequiredView(source, com.vungle.publisher.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, com.vungle.publisher.R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.mSwitch = null;
    target.scrollView = null;
  }
}
