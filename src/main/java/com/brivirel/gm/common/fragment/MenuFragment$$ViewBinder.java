/*
 * Binds the menu fragment's list, debug switch and debug block fields to views found in the
 * inflated layout, failing if any is missing. Unbind clears all three, so the fragment keeps no
 * view references after its view is destroyed.
 */
package com.brivirel.gm.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class MenuFragment$$ViewBinder<T extends MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.debugSwitch, "field 'debugSwitch'");
    target.debugSwitch = finder.castView(view, R.id.debugSwitch, "field 'debugSwitch'");
    view = finder.findRequiredView(source, R.id.debugBlock, "field 'debugBlock'");
    // The debug block is kept as a plain View, so it needs no cast.
    target.debugBlock = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.debugSwitch = null;
    target.debugBlock = null;
  }
}
