/*
 * Click listener bound to one short feature list item. A click passes the item and the view to
 * ShortFeatureDescriptionListViewHolder.handlePremiumClick, which runs that item's premium
 * callback.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionListDataItem;

public final class ShortFeatureDescriptionListClickListener implements View.OnClickListener {
  public final ShortFeatureDescriptionListDataItem item;

  public ShortFeatureDescriptionListClickListener(ShortFeatureDescriptionListDataItem item) {
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    ShortFeatureDescriptionListViewHolder.handlePremiumClick(item, v);
  }
}
