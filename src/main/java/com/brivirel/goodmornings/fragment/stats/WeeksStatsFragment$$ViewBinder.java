/*
 * Connects the list, the empty-state container and the empty-state image in an inflated
 * WeeksStatsFragment layout to the fragment's fields, and clears all three on unbind.
 */
package com.brivirel.goodmornings.fragment.stats;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class WeeksStatsFragment$$ViewBinder<T extends WeeksStatsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
    // The empty container is stored as a plain View, with no cast, while the image view is cast to
    // ImageView.
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.imgEmpty, "field 'mEmptyImageView'");
    target.mEmptyImageView = (ImageView) finder.castView(view, R.id.imgEmpty, "field 'mEmptyImageView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after the view is destroyed keeps the fragment from holding on to the
    // old layout.
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyImageView = null;
  }
}
