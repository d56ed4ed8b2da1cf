/*
 * Connects the list view in an inflated DetailedStatsFragment layout to the fragment's
 * mRecyclerView field, and clears that field again on unbind.
 */
package com.brivirel.goodmornings.fragment.stats;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class DetailedStatsFragment$$ViewBinder<T extends DetailedStatsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the view with id list; the quoted field name is only used to describe
    // the failure when that view is absent.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
