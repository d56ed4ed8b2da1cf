/*
 * Declares the recycler view type for an info row, tying its item layout to an InfoViewHolder.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.core.ui.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.InfoViewHolder;

public class InfoItemViewType extends LayoutItemViewType {

  /**
   * The layout resource id is reused as the view type id passed to the superclass.
   */
  public static final int TYPE_ID = R.layout.sos_variant_scroll_item_info;

  public InfoItemViewType() {
    super(TYPE_ID);
  }

  /**
   * Builds a new info holder around the view from the inherited createView.
   */
  @Override
  public DataViewHolder<? extends DataItem> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
    return new InfoViewHolder(createView(context, parent));
  }
}
