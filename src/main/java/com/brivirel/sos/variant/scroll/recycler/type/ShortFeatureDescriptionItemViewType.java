/*
 * Declares the recycler view type for a single short feature entry, tying its layout to a
 * ShortFeatureDescriptionItemViewHolder.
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
import com.brivirel.sos.variant.scroll.recycler.holder.ShortFeatureDescriptionItemViewHolder;

public class ShortFeatureDescriptionItemViewType extends LayoutItemViewType {

  /**
   * The entry layout resource id is reused as the view type id passed to the superclass.
   */
  public static final int TYPE_ID = R.layout.sos_variant_scroll_item_features_item;

  public ShortFeatureDescriptionItemViewType() {
    super(TYPE_ID);
  }

  /**
   * Builds a new entry holder around the view returned by the inherited createView.
   */
  @Override
  public DataViewHolder<? extends DataItem> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent) {
    return new ShortFeatureDescriptionItemViewHolder(createView(context, parent));
  }
}
