/*
 * Declares the recycler view type for the header that opens the short feature list, tying its
 * layout to a ShortFeatureDescriptionHeaderViewHolder.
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
import com.brivirel.sos.variant.scroll.recycler.holder.ShortFeatureDescriptionHeaderViewHolder;

public class ShortFeatureDescriptionHeaderViewType extends LayoutItemViewType {

  /**
   * The header layout resource id doubles as the view type id handed to the superclass.
   */
  public static final int TYPE_ID = R.layout.sos_variant_scroll_item_features_header;

  public ShortFeatureDescriptionHeaderViewType() {
    super(TYPE_ID);
  }

  /**
   * Each call wraps the view from the inherited createView in a new header holder.
   */
  @Override
  public DataViewHolder<? extends DataItem> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
    return new ShortFeatureDescriptionHeaderViewHolder(createView(context, parent));
  }
}
