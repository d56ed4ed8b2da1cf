/*
 * Binds the layout view with id list to MenuFragment.mRecyclerView during bind, failing if it is
 * missing, and clears that field again in unbind.
 */
package com.brivirel.goodmornings.fragment.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class MenuFragment$$ViewBinder<T extends MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
