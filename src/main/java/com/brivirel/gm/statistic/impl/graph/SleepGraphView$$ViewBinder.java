/*
 * Loads eight dimension resources as whole pixel sizes into SleepGraphView's public fields.
 * SleepGraphView's constructor runs it through ButterKnife.bind(this, this), so the source is the
 * view itself and its context supplies the resources. The values must be set before the
 * constructor derives the dash pattern from mLabelMarginBottom.
 */
package com.brivirel.gm.statistic.impl.graph;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class SleepGraphView$$ViewBinder<T extends SleepGraphView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // The binder writes these fields directly, so they cannot be private in the view.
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
   * No views or listeners are held, so there is nothing to release.
   */
  @Override public void unbind(T target) {
  }
}
