/*
 * Fills SleepGraphView's public dimension fields from resources, with getDimensionPixelSize
 * turning each into whole pixels. The view calls ButterKnife.bind in its constructor before
 * building its paints, so these values are set by the time the dash length is derived from
 * mLabelMarginBottom.
 */
package com.brivirel.goodmornings.view.graph;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class SleepGraphView$$ViewBinder<T extends SleepGraphView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    Resources res = finder.getContext(source).getResources();
    target.mLabelMarginBottom = res.getDimensionPixelSize(R.dimen.stats_graph_label_margin_bottom);
    target.mUnitWidth = res.getDimensionPixelSize(R.dimen.graph_unit_width);
    target.mUnitRadius = res.getDimensionPixelSize(R.dimen.graph_unit_radius);
    target.mSpace = res.getDimensionPixelSize(R.dimen.graph_unit_space);
    target.mAwakeHeight = res.getDimensionPixelSize(R.dimen.graph_awake_height);
    target.mLightHeight = res.getDimensionPixelSize(R.dimen.graph_light_height);
    target.mDeepHeight = res.getDimensionPixelSize(R.dimen.graph_deep_height);
    target.mHeightGap = res.getDimensionPixelSize(R.dimen.graph_height_gap);
  }

  /**
   * Nothing to release: every bound field is a plain int.
   */
  @Override public void unbind(T target) {
  }
}
