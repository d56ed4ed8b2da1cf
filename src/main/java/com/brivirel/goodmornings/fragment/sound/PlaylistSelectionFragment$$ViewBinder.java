/*
 * Attaches the playlist fragment's list view and empty-state view. bind finds both required views
 * in the source, casts the list to RecyclerView and stores the empty view as a plain View. unbind
 * clears both references.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.view.View;

import butterknife.ButterKnife;

public class PlaylistSelectionFragment$$ViewBinder<T extends PlaylistSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.brivirel.alarmclock.smart.R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, com.brivirel.alarmclock.smart.R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.brivirel.alarmclock.smart.R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
