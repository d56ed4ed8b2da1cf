/*
 * Click listener bound to one header item. A click passes the item to
 * HeaderItemViewHolder.handleCloseClick, which runs that item's close callback.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.variant.scroll.recycler.data.HeaderDataItem;

public final class HeaderClickListener implements View.OnClickListener {
  public final HeaderDataItem item;

  public HeaderClickListener(HeaderDataItem item) {
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    HeaderItemViewHolder.handleCloseClick(item, v);
  }
}
