/*
 * Click listener bound to one close-control item. Each click passes that item and the clicked view
 * to CloseControlViewHolder.handleCloseClick, which runs the item's close callback.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.variant.scroll.recycler.data.CloseControlDataItem;

public final class CloseControlClickListener implements View.OnClickListener {
  public final CloseControlDataItem item;

  public CloseControlClickListener(CloseControlDataItem item) {
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    CloseControlViewHolder.handleCloseClick(item, v);
  }
}
