/*
 * Declares the recycler view type for the close control row, tying its item layout to a
 * CloseControlViewHolder.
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
import com.brivirel.sos.variant.scroll.recycler.holder.CloseControlViewHolder;

public class CloseControlItemViewType extends LayoutItemViewType {

  /**
   * The layout resource id doubles as the view type id passed to the superclass constructor.
   */
  public static final int TYPE_ID = R.layout.sos_variant_scroll_item_close;

  public CloseControlItemViewType() {
    super(TYPE_ID);
  }

  /**
   * Wraps the view returned by the inherited createView in a new holder on each call.
   */
  @Override
  public DataViewHolder<? extends DataItem> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
    return new CloseControlViewHolder(createView(context, parent));
  }
}
